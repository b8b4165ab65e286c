/*
 * Turns each Channel in a list into a conversation row with a picture, a title, the last message
 * and a time. An unread channel gets a thick image border and, on newer Android versions, a bold
 * preview. getView reuses or inflates the item_message layout and fills each view only when the
 * layout contains it. For a two-member channel it finds the member who is not the current user and
 * uses that person's photo when the channel has none. The read state comes from isUnread, which
 * looks up the current user's id in the channel's read map.
 */
package com.torrolio.swurvalumni.Adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.torrolio.swurvalumni.Model.MessageManager;
import com.torrolio.swurvalumni.Object.Channel;
import com.torrolio.swurvalumni.Object.FirebasePerson;
import com.torrolio.swurvalumni.Object.Person;
import com.torrolio.swurvalumni.R;
import com.torrolio.swurvalumni.Util.DateTimeUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MessagesAdapter extends ArrayAdapter<Channel> {
    @NonNull
    private final MessageManager messageManager;
    @Nullable
    private final Person currentUser;

    public MessagesAdapter(@NonNull Context context, @NonNull List<Channel> objects, Person currentUser,
                           MessageManager messageManager) {
        // Resource id 0 is passed because getView inflates item_message itself instead of using
        // ArrayAdapter's default row.
        super(context, 0, objects);
        this.currentUser = currentUser;
        this.messageManager = messageManager;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View listItemView, @NonNull ViewGroup parent) {
        // Get the {@link Channel} object located at this position in the list
        Channel channel = getItem(position);

        // Check if an existing view is being reused, otherwise inflate the view
        if (listItemView == null) {
            listItemView = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_message, parent, false);
        }

        if (channel != null) {
            // Computed once and used for both the image border and the preview font.
            boolean isUnread = isUnread(channel);

            TextView name;
            TextView preview;
            CircleImageView image;
            TextView time;

            // Time formatting uses the locale of the current resource configuration when it is
            // available, otherwise the JVM default.
            Locale locale = Locale.getDefault();
            if (getContext().getResources() != null
                    && getContext().getResources().getConfiguration() != null) {
                locale = getContext().getResources().getConfiguration().locale;
            }

            // If the channel has exactly two members, this is a private
            // message and we should look up the other member's
            // information to show
            boolean passedPrivateMessageCheck = false;
            FirebasePerson person = null;
            Map<String, Boolean> members = channel.getMembers();
            // Members are keyed by user id as a string. The other member's key is parsed to an int
            // for the people lookup, and a key that is not a number is logged and leaves person
            // null. If neither of the two keys equals the current user's id, the lookup runs for
            // both and the one iterated last is kept.
            if (currentUser != null && members != null && members.size() == 2) {
                passedPrivateMessageCheck = true;
                for (String key : members.keySet()) {
                    if (key != null && !key.equals(String.valueOf(currentUser.getId()))) {
                        try {
                            person = messageManager.people.get(Integer.parseInt(key));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Find the ImageView in the item_message.xml to set the icon
            image = listItemView.findViewById(R.id.message_image);
            if (image != null) {
                // A width of 10 marks an unread channel, and 0 removes a border left on a recycled
                // row.
                image.setBorderWidth(isUnread ? 10 : 0);
                // The placeholder is set first, and a load still pending on a recycled row is
                // cancelled, so the row never keeps the previous channel's image while Picasso
                // loads or when no photo exists.
                Picasso.with(getContext()).cancelRequest(image);
                image.setImageDrawable(getContext().getDrawable(R.drawable.ic_person));
                // Image priority is the channel's own photo, then the other private-chat member's
                // non-empty photo, and otherwise the ic_person placeholder set above stays.
                if (channel.getPhoto() != null) {
                    Picasso.with(getContext()).load(channel.getPhoto()).into(image);
                } else if (passedPrivateMessageCheck && person != null
                        && person.getPhoto() != null && person.getPhoto().length() != 0) {
                    Picasso.with(getContext()).load(person.getPhoto()).into(image);
                }
            }
            // Find the TextView in the item_message.xml to set the name
            name = listItemView.findViewById(R.id.message_name);
            if (name != null) {
                name.setText(channel.getChannelName(currentUser, messageManager));
            }
            preview = listItemView.findViewById(R.id.message_preview);
            if (preview != null) {
                // getFont exists only from API 26, so older devices keep the layout's typeface and
                // show no bold or regular difference.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getContext().getResources() != null) {
                    if (isUnread) {
                        preview.setTypeface(getContext().getResources().getFont(R.font.lato_bold));
                    } else {
                        preview.setTypeface(getContext().getResources().getFont(R.font.lato_regular));
                    }
                }
                preview.setText(channel.getLastMessage());
            }
            time = listItemView.findViewById(R.id.message_time);
            if (time != null && channel.getTimestamp() != null) {
                // A timestamp from today shows only the clock time, such as 3:07 PM for 15:07.
                // Older ones show month/day/two-digit year without leading zeros. A null timestamp
                // leaves the view as it is.
                if (DateTimeUtil.isToday(channel.getTimestamp())) {
                    time.setText(new SimpleDateFormat("h:mm a", locale).format(channel.getTimestamp()));
                } else {
                    time.setText(new SimpleDateFormat("M/d/yy", locale).format(channel.getTimestamp()));
                }
            }
        }
        return listItemView;
    }

    /**
     * Returns the negation of the current user's entry in the read map, so an entry of false gives
     * true. A missing map, a missing entry or a null current user counts as read. For example, a
     * map holding false under the string form of the user's id gives the row the border and the
     * bold font.
     */
    private boolean isUnread(@NonNull Channel channel) {
        if (channel.getRead() != null) {
            for (String key : channel.getRead().keySet()) {
                if (key != null && currentUser != null && key.equals(String.valueOf(currentUser.getId()))) {
                    return !channel.getRead().get(key);
                }
            }
        }
        return false;
    }
}
