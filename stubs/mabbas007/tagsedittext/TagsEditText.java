// Stand-in for the TagsEditText widget (outside code that no registry serves): see README,
// "Stand-ins".
package mabbas007.tagsedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain text field whose tags are the words typed, separated by spaces or commas.
 */
public class TagsEditText extends EditText {

  public TagsEditText(Context context) {
    super(context);
  }

  public TagsEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public List<String> getTags() {
    List<String> tags = new ArrayList<>();
    for (String tag : getText().toString().split("[,\\s]+")) {
      if (!tag.isEmpty()) {
        tags.add(tag);
      }
    }
    return tags;
  }
}
