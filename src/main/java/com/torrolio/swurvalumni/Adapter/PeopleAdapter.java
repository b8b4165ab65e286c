/*
 * Renders each Person as a list row with a photo, name and headline, plus a message button and a
 * bookmark toggle. A message tap opens a chat through MessageManager and moves the host fragment
 * to the messages tab. A bookmark tap calls the add or delete endpoint depending on the person's
 * current flag. On success it flips the icon and, when the host is one of the three people-list
 * screens, asks it to rebuild its list. The host TorrolioFragment given to the constructor is
 * therefore both the navigation source and the list that gets refreshed.
 */
package com.torrolio.swurvalumni.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.torrolio.swurvalumni.Fragment.PeopleListBookmarkedFragment;
import com.torrolio.swurvalumni.Fragment.PeopleListRecommendedFragment;
import com.torrolio.swurvalumni.Fragment.SearchPeopleFragment;
import com.torrolio.swurvalumni.Fragment.TorrolioFragment;
import com.torrolio.swurvalumni.Model.MessageManager;
import com.torrolio.swurvalumni.Object.Person;
import com.torrolio.swurvalumni.R;
import com.torrolio.swurvalumni.Response.Response;
import com.torrolio.swurvalumni.TorrolioService;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PeopleAdapter extends ArrayAdapter<Person> {
    @NonNull
    private final TorrolioService torrolioService;
    @NonNull
    private final TorrolioFragment torrolioFragment;
    @NonNull
    private final MessageManager messageManager;

    public PeopleAdapter(@NonNull Context context,
                         @NonNull List<Person> objects,
                         @NonNull TorrolioService torrolioService,
                         @NonNull TorrolioFragment torrolioFragment,
                         @NonNull MessageManager messageManager) {
        super(context, 0, objects);
        this.torrolioService = torrolioService;
        this.torrolioFragment = torrolioFragment;
        this.messageManager = messageManager;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View listItemView, @NonNull ViewGroup parent) {
        // Get the {@link Person} object located at this position in the list
        final Person person = getItem(position);

        // Check if an existing view is being reused, otherwise inflate the view
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_person, parent, false);
        }

        if (person != null) {
            CircleImageView profileImageView;
            TextView name;
            TextView headline;
            ImageView message;
            final ImageView bookmark;
            profileImageView = listItemView.findViewById(R.id.profile_picture);
            String pictureUrl = person.getPictureUrl();
            if (profileImageView != null) {
                // A null or empty URL falls back to the ic_person placeholder, and a load still
                // pending on a recycled row is cancelled.
                if (pictureUrl != null && pictureUrl.length() != 0) {
                    Picasso.with(getContext()).load(person.getPictureUrl()).into(profileImageView);
                } else {
                    Picasso.with(getContext()).cancelRequest(profileImageView);
                    profileImageView.setImageResource(R.drawable.ic_person);
                }
            }
            name = listItemView.findViewById(R.id.name);
            if (name != null) {
                name.setText(person.getName());
            }
            headline = listItemView.findViewById(R.id.job_title);
            if (headline != null) {
                headline.setText(person.getHeadline());
            }
            message = listItemView.findViewById(R.id.message);
            if (message != null) {
                // A new listener is set on every bind and replaces the one from the row's previous
                // person, so a tap always acts on the person now shown. The chat is set up before
                // the tab switch.
                message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        messageManager.chatWith(person);
                        torrolioFragment.goHomeClickNavigation(R.id.navigation_messages);
                    }
                });
            }
            bookmark = listItemView.findViewById(R.id.bookmark);
            if (bookmark != null) {
                // The icon is set on every bind from the Person's flag, because a recycled row may
                // still carry the other icon.
                if (person.isBookmarked()) {
                    bookmark.setImageResource(R.drawable.ic_bookmark_checked);
                } else {
                    bookmark.setImageResource(R.drawable.ic_bookmark_unchecked);
                }

                bookmark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The flag is read at tap time and captured, and the handler flips the
                        // icon from that same state. For example, true sends deletePersonBookmark
                        // and shows unchecked on success, while false sends addPersonBookmark and
                        // shows checked.
                        final boolean isBookmarked = person.isBookmarked();
                        Observable<Response> observable = isBookmarked ?
                                torrolioService.deletePersonBookmark(person.getId()) :
                                torrolioService.addPersonBookmark(person.getId());
                        // The request runs on the IO scheduler, and its result is delivered on the
                        // main thread, where the icon and the list can be changed.
                        observable.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new DisposableObserver<Response>() {
                                    @Override
                                    public void onNext(Response response) {
                                        if (response != null && response.isSuccess()) {
                                            bookmark.setImageResource(isBookmarked ?
                                                    R.drawable.ic_bookmark_unchecked : R.drawable.ic_bookmark_checked);
                                            // Only these three fragment types are refreshed. Any
                                            // other host keeps its list and shows only the new
                                            // icon.
                                            if (torrolioFragment instanceof PeopleListBookmarkedFragment) {
                                                ((PeopleListBookmarkedFragment) torrolioFragment).setupPeopleList();
                                            } else if (torrolioFragment instanceof PeopleListRecommendedFragment) {
                                                ((PeopleListRecommendedFragment) torrolioFragment).setupPeopleList();
                                            } else if (torrolioFragment instanceof SearchPeopleFragment) {
                                                ((SearchPeopleFragment) torrolioFragment).setupPeopleList();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        e.printStackTrace();
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                });
            }
        }
        return listItemView;
    }
}
