/*
 * A screen for writing a note about one person. It shows the person's existing note in an edit box
 * and sends the edited text to the service, returning to the previous screen on success. create
 * records the person, onCreate injects the service and restores the person when needed,
 * onCreateView prefills the text, and save sends it.
 */
package com.torrolio.swurvalumni.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.torrolio.swurvalumni.Object.Note;
import com.torrolio.swurvalumni.Object.Person;
import com.torrolio.swurvalumni.R;
import com.torrolio.swurvalumni.Request.EditNoteRequest;
import com.torrolio.swurvalumni.Response.Response;
import com.torrolio.swurvalumni.TorrolioApplication;
import com.torrolio.swurvalumni.TorrolioService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class AddNoteFragment extends TorrolioFragment {
    /**
     * Shared by all instances of this fragment and read in onCreateView and save, so it must be
     * set before the view is created.
     */
    private static Person currentPerson;

    @Inject
    TorrolioService torrolioService;

    @BindView(R.id.note_text)
    EditText noteText;

    public static AddNoteFragment create(Person person) {
        // The person lives in a static field set by create, so the fragment shows whichever person
        // create was last called with. The arguments keep a copy for a restore in a new process.
        currentPerson = person;
        AddNoteFragment fragment = new AddNoteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("person", new Gson().toJson(person));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TorrolioApplication app = (TorrolioApplication) getActivity().getApplication();
        app.getComponent().inject(this);
        // Restores the person only when the field is empty, using the Gson JSON that create wrote
        // to the arguments.
        if (currentPerson == null) {
            currentPerson = new Gson().fromJson(getArguments().getString("person"), Person.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set in onResume so the title is applied again whenever this screen becomes visible.
        setToolbarTitle(getString(R.string.add_note));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_add_note, container, false);
        ButterKnife.bind(this, v);
        // With no note yet the box stays empty. The text is refilled each time the view is
        // rebuilt.
        Note note = currentPerson.getNote();
        if (note != null) {
            noteText.setText(note.getBody());
        }
        return v;
    }

    @OnClick(R.id.save)
    public void save() {
        // The whole box text is sent, so an empty box sends an empty body.
        EditNoteRequest editNoteRequest = new EditNoteRequest(noteText.getText().toString());
        torrolioService.editNote(currentPerson.getId(), editNoteRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Response>() {
                    @Override
                    public void onNext(Response response) {
                        // Only a successful response leaves the screen. A failure or an error
                        // keeps the user here with the text as typed and shows no message.
                        if (response != null && response.isSuccess()) {
                            goBack();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
