/*
 * Inflates the form layout, gathers its child views into one holder and then exposes many of them
 * a second time under other field names. inflate casts the root to RelativeLayout first, then
 * looks up twenty-two ids in a fixed order and throws a NullPointerException naming the first id
 * it cannot find. The constructor stores the named fields and then assigns each alias from the
 * same arguments, so an alias and its source refer to the same view.
 */
package app.binding;

import com.zennolor.jp.lumixlab.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView answer;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final ConstraintLayout formAnswer;

  @NonNull
  public final RelativeLayout formContent;

  @NonNull
  public final TextView formDescription;

  @NonNull
  public final ConstraintLayout formFooter;

  @NonNull
  public final TextView formHint;

  @NonNull
  public final ImageView formIcon;

  @NonNull
  public final ImageView formImage;

  @NonNull
  public final EditText formInput;

  @NonNull
  public final ConstraintLayout formInputContainer;

  @NonNull
  public final SeekBar formSeekBar;

  @NonNull
  public final ConstraintLayout formSeekContainer;

  @NonNull
  public final TextView formSeekValue;

  @NonNull
  public final TextView formSubtitle;

  @NonNull
  public final TextView formTitle;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout question;

  @NonNull
  public final TextView questionText;

  // The same views under the names that PictureStyleDialogFragment and its listeners use.
  @NonNull
  public final TextView durationText, priceText, captionText, titleText, subtitleText, elapsedText,
      emailText, remainingText, dropdownText;

  /**
   * Set from formInput in the constructor, so text typed into the form's input is visible through
   * either field.
   */
  @NonNull
  public final EditText inputField;

  @NonNull
  public final SeekBar progressSeekBar;

  @NonNull
  public final ConstraintLayout footerLayout, bodyLayout, headerLayout, controlsLayout, actionLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * avatarImage is the form_icon view and statusImage the form_image view.
   */
  @NonNull
  public final ImageView avatarImage, statusImage;

  /**
   * Of the twenty-four arguments, the first two are the same root view, and textView6, formSeekMin
   * and formSeekMax are only proven present by inflate; no field keeps them.
   */
  private FormBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout formContent,
      @NonNull TextView answer, @NonNull TextView answerText,
      @NonNull ConstraintLayout formAnswer, @NonNull TextView formContinue,
      @NonNull ConstraintLayout formFooter, @NonNull EditText formInput,
      @NonNull ConstraintLayout formInputContainer, @NonNull ImageView formIcon,
      @NonNull TextView formDescription, @NonNull TextView nameText,
      @NonNull ImageView formImage, @NonNull ConstraintLayout question,
      @NonNull TextView textView6, @NonNull TextView questionText,
      @NonNull TextView formSeekMin, @NonNull TextView formSeekMax,
      @NonNull SeekBar formSeekBar, @NonNull TextView formSeekValue,
      @NonNull ConstraintLayout formSeekContainer, @NonNull TextView formTitle,
      @NonNull TextView formSubtitle, @NonNull TextView formHint) {
    this.rootView = rootView;
    this.formContent = formContent;
    this.answer = answer;
    this.answerText = answerText;
    this.formAnswer = formAnswer;
    this.formFooter = formFooter;
    this.formInput = formInput;
    this.formInputContainer = formInputContainer;
    this.formIcon = formIcon;
    this.formDescription = formDescription;
    this.nameText = nameText;
    this.formImage = formImage;
    this.question = question;
    this.questionText = questionText;
    this.formSeekBar = formSeekBar;
    this.formSeekValue = formSeekValue;
    this.formSeekContainer = formSeekContainer;
    this.formTitle = formTitle;
    this.formSubtitle = formSubtitle;
    this.formHint = formHint;
    // From here each alias points at a view already passed in, so a change made through, say,
    // priceText shows up when reading answerText. Names and ids differ: durationText is the answer
    // view, elapsedText is form_description, emailText is form_hint and remainingText is
    // form_seek_value.
    this.durationText = answer;
    this.priceText = answerText;
    // captionText holds form_continue, the one view reachable only through an alias.
    this.captionText = formContinue;
    this.titleText = formTitle;
    this.subtitleText = formSubtitle;
    this.elapsedText = formDescription;
    this.emailText = formHint;
    this.remainingText = formSeekValue;
    this.dropdownText = questionText;
    this.inputField = formInput;
    this.progressSeekBar = formSeekBar;
    // The layout aliases map footerLayout to form_footer, bodyLayout to form_input_container,
    // headerLayout to question, controlsLayout to form_seek_container and actionLayout to
    // form_answer.
    this.footerLayout = formFooter;
    this.bodyLayout = formInputContainer;
    this.headerLayout = question;
    this.controlsLayout = formSeekContainer;
    this.actionLayout = formAnswer;
    // contentLayout, formContent and rootView all end up as the root RelativeLayout, since inflate
    // passes the cast root for both of the first two arguments.
    this.contentLayout = formContent;
    this.avatarImage = formIcon;
    this.statusImage = formImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // With a non-null parent the inflater derives layout params from it but, with attachToRoot
    // false, leaves the view detached.
    View rootView = inflater.inflate(R.layout.form, parent, false);
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Casting before any lookup means a root that is not a RelativeLayout throws
      // ClassCastException before any id is checked, and that error names no id.
      RelativeLayout formContent = (RelativeLayout) rootView;

      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.answer_text;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.form_answer;
      ConstraintLayout formAnswer = ViewBindings.findChildViewById(rootView, id);
      if (formAnswer == null) {
        break missingId;
      }

      id = R.id.form_continue;
      TextView formContinue = ViewBindings.findChildViewById(rootView, id);
      if (formContinue == null) {
        break missingId;
      }

      id = R.id.form_footer;
      ConstraintLayout formFooter = ViewBindings.findChildViewById(rootView, id);
      if (formFooter == null) {
        break missingId;
      }

      id = R.id.form_input;
      EditText formInput = ViewBindings.findChildViewById(rootView, id);
      if (formInput == null) {
        break missingId;
      }

      id = R.id.form_input_container;
      ConstraintLayout formInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (formInputContainer == null) {
        break missingId;
      }

      id = R.id.form_icon;
      ImageView formIcon = ViewBindings.findChildViewById(rootView, id);
      if (formIcon == null) {
        break missingId;
      }

      id = R.id.form_description;
      TextView formDescription = ViewBindings.findChildViewById(rootView, id);
      if (formDescription == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.form_image;
      ImageView formImage = ViewBindings.findChildViewById(rootView, id);
      if (formImage == null) {
        break missingId;
      }

      id = R.id.question;
      ConstraintLayout question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      // textView6, form_seek_min and form_seek_max are required here even though the holder keeps
      // no reference to them; removing one from the layout makes inflate throw.
      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.form_seek_min;
      TextView formSeekMin = ViewBindings.findChildViewById(rootView, id);
      if (formSeekMin == null) {
        break missingId;
      }

      id = R.id.form_seek_max;
      TextView formSeekMax = ViewBindings.findChildViewById(rootView, id);
      if (formSeekMax == null) {
        break missingId;
      }

      id = R.id.form_seek_bar;
      SeekBar formSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (formSeekBar == null) {
        break missingId;
      }

      id = R.id.form_seek_value;
      TextView formSeekValue = ViewBindings.findChildViewById(rootView, id);
      if (formSeekValue == null) {
        break missingId;
      }

      id = R.id.form_seek_container;
      ConstraintLayout formSeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (formSeekContainer == null) {
        break missingId;
      }

      id = R.id.form_title;
      TextView formTitle = ViewBindings.findChildViewById(rootView, id);
      if (formTitle == null) {
        break missingId;
      }

      id = R.id.form_subtitle;
      TextView formSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (formSubtitle == null) {
        break missingId;
      }

      id = R.id.form_hint;
      TextView formHint = ViewBindings.findChildViewById(rootView, id);
      if (formHint == null) {
        break missingId;
      }

      return new FormBinding(formContent, formContent, answer, answerText, formAnswer,
          formContinue, formFooter, formInput, formInputContainer, formIcon, formDescription,
          nameText, formImage, question, textView6, questionText, formSeekMin, formSeekMax,
          formSeekBar, formSeekValue, formSeekContainer, formTitle, formSubtitle, formHint);
    }
    // id still holds the value set just before the failing lookup; for example, with form_title
    // absent, every earlier lookup succeeds, the break leaves id at form_title, and
    // getResourceName gives its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
