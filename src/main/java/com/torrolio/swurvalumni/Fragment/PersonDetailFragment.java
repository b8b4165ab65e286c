/*
 * Shows a person's profile and offers three actions: open LinkedIn, add a note, or message them.
 * create stores the person and serialises it with Gson into the arguments. onCreate injects
 * dependencies and restores the person if needed, and onCreateView binds the views and fills them
 * through initializeFields. addNote sets a static flag before going to AddNoteFragment, and the
 * next onResume consumes it by fetching the person again with getUser and refilling the views.
 * Both static fields are shared by all instances, so whichever instance resumes first clears the
 * flag.
 */
package com.torrolio.swurvalumni.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.torrolio.swurvalumni.Model.CurrentUserSession;
import com.torrolio.swurvalumni.Model.MessageManager;
import com.torrolio.swurvalumni.Object.Date;
import com.torrolio.swurvalumni.Object.Note;
import com.torrolio.swurvalumni.Object.Person;
import com.torrolio.swurvalumni.Object.Position;
import com.torrolio.swurvalumni.R;
import com.torrolio.swurvalumni.Response.PersonResponse;
import com.torrolio.swurvalumni.TorrolioApplication;
import com.torrolio.swurvalumni.TorrolioService;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormatSymbols;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows one person's profile. The person is kept in a static field, so every instance shows
 * whoever was last passed to create. A copy in the arguments brings it back when the fragment is
 * restored in a new process.
 */
public class PersonDetailFragment extends TorrolioFragment {
    /**
     * Tracks the reload started in onResume; onDestroyView clears it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @BindView(R.id.profile_picture) CircleImageView profilePicture;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.job_title) TextView jobTitle;
    @BindView(R.id.city) TextView city;
    @BindView(R.id.description) TextView description;
    @BindView(R.id.go_to_linkedin) LinearLayout linkedinLayout;
    @BindView(R.id.current_positions) LinearLayout currentPositions;
    @BindView(R.id.notes_layout) LinearLayout notesLayout;
    @BindView(R.id.note) TextView note;
    @BindView(R.id.button_layout) LinearLayout buttonLayout;

    @Inject MessageManager messageManager;
    @Inject TorrolioService torrolioService;
    @Inject CurrentUserSession currentUserSession;

    /**
     * Being static, this is shared by all instances and outlives any one of them. onCreate reads
     * it back from the arguments when a restored fragment finds it unset.
     */
    private static Person currentPerson;
    /**
     * Set by addNote and cleared by the next onResume, which then reloads the person. Because it
     * is static, the onResume that clears it can belong to any instance.
     */
    private static boolean addNoteClicked = false;

    public PersonDetailFragment() {

    }

    /**
     * The person goes into the static field, replacing any earlier one, and into the arguments.
     */
    public static PersonDetailFragment create(Person person) {
        currentPerson = person;
        PersonDetailFragment fragment = new PersonDetailFragment();
        Bundle bundle = new Bundle();
        // The JSON string is what onCreate reads back under the same "person" key.
        bundle.putString("person", new Gson().toJson(person));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TorrolioApplication app = (TorrolioApplication) getActivity().getApplication();
        app.getComponent().inject(this);
        // The person is restored only when the static field is empty, so a person set by a later
        // create call wins even inside an older instance.
        if (currentPerson == null) {
            currentPerson = new Gson().fromJson(getArguments().getString("person"), Person.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so coming back from another screen restores the profile title.
        setToolbarTitle(getString(R.string.profile));

        // The flag means the user went to AddNoteFragment, so the person is fetched again and
        // initializeFields shows the latest data, including the note.
        if (addNoteClicked) {
            // Cleared before the request is made, so later resumes don't reload again.
            addNoteClicked = false;
            // The request runs on an io thread and delivers its result on the main thread, where
            // the views are updated.
            disposables.add(torrolioService.getUser(currentPerson.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<PersonResponse>() {
                        @Override
                        public void onNext(PersonResponse personResponse) {
                            if (personResponse != null) {
                                Person person = personResponse.getData();
                                if (person != null) {
                                    // The fresh person replaces the static one, so later clicks
                                    // and other instances use it as well.
                                    currentPerson = person;
                                    initializeFields();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_person_detail, container, false);
        // Views must be bound before initializeFields writes to them.
        ButterKnife.bind(this, view);

        initializeFields();
        return view;
    }

    private void initializeFields() {
        // With no person, every view keeps its layout defaults.
        if (currentPerson != null) {
            String pictureUrl = currentPerson.getPictureUrl();
            if (pictureUrl != null) {
                // Picasso loads the image away from the main thread and sets it into the view when
                // it arrives.
                Picasso.with(getContext()).load(pictureUrl).into(profilePicture);
            }
            name.setText(currentPerson.getName());
            jobTitle.setText(currentPerson.getHeadline());
            city.setText(currentPerson.getLocationName());
            // The description is made visible only when there is a summary; a null summary leaves
            // the description's visibility as the layout set it.
            if (currentPerson.getSummary() != null) {
                description.setText(currentPerson.getSummary());
                description.setVisibility(View.VISIBLE);
            }

            List<Position> positions = currentPerson.getPositions();
            if (positions != null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                // Starting at 1 places the inserted rows after the child at index 0 of
                // currentPositions, in list order, in place of the rows of an earlier pass.
                currentPositions.removeViews(1, currentPositions.getChildCount() - 1);
                int index = 1;
                for (Position position : positions) {
                    // Only positions marked current get a row.
                    if (position.isCurrent()) {
                        // Inflated without a parent, so the row's root layout attributes aren't
                        // applied, and addView gives it the LinearLayout's default parameters.
                        View view = inflater.inflate(R.layout.include_current_position, null, false);
                        // This local jobTitle shadows the field of the same name; it is the row's
                        // own text view.
                        TextView jobTitle = view.findViewById(R.id.job_title);
                        if (jobTitle != null) {
                            jobTitle.setText(position.getTitle());
                        }
                        TextView company = view.findViewById(R.id.company);
                        if (company != null && position.getCompany() != null) {
                            company.setText(position.getCompany().getName());
                        }
                        TextView since = view.findViewById(R.id.since);
                        if (since != null && position.getStartDate() != null) {
                            Date startDate = position.getStartDate();
                            DateFormatSymbols sym = new DateFormatSymbols();
                            // Month is one-based while getMonths is zero-based, so a month of 3
                            // reads index 2, which is March in an English locale, and since_date
                            // is formatted with that name and the year.
                            since.setText(getString(R.string.since_date, sym.getMonths()[startDate.getMonth() - 1], startDate.getYear()));
                        }
                        currentPositions.addView(view, index);
                        index++;
                    }
                }
            }

            // With no LinkedIn URL, the row that would open it is hidden.
            if (currentPerson.getLinkedinUrl() == null) {
                linkedinLayout.setVisibility(View.GONE);
            }
            Note personNote = currentPerson.getNote();
            if (personNote != null) {
                note.setText(personNote.getBody());
            }

            // The notes section is hidden when there is no note, the body is null or the body is
            // empty, and shown again once a reload brings one.
            boolean noNote = personNote == null || personNote.getBody() == null || personNote.getBody().length() == 0;
            notesLayout.setVisibility(noNote ? View.GONE : View.VISIBLE);
            // Hides buttonLayout when the profile shown belongs to the current user.
            if (currentUserSession.getCurrentUser().getId() == currentPerson.getId()) {
                buttonLayout.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.go_to_linkedin)
    public void goToLinkedIn() {
        // The URL is opened through an ACTION_VIEW intent, so the system chooses the app that
        // handles it.
        String linkedinUrl = currentPerson.getLinkedinUrl();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(linkedinUrl));
        startActivity(i);
    }

    @OnClick(R.id.add_note)
    public void addNote() {
        // Set before navigating, so the onResume after the user comes back triggers a reload.
        addNoteClicked = true;
        navigateTo(AddNoteFragment.create(currentPerson), true);
    }

    @OnClick(R.id.message)
    public void message() {
        // The person is given to messageManager first, then navigation goes home to the messages
        // item.
        messageManager.chatWith(currentPerson);
        goHomeClickNavigation(R.id.navigation_messages);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests still running are dropped with the views they would fill.
        disposables.clear();
    }
}
