/*
 * Shows a themed text-entry dialog for a form's text input item and exposes the entered text as an
 * RxJava Maybe. createPrompt wraps showInputDialog in Maybe.create, so the dialog is built on each
 * subscription. showInputDialog prefills the field and applies the item's input type and icon. It
 * wires OK, Cancel, dismissal and the keyboard's done action to the emitter. A ValidationWatcher
 * keeps OK enabled only for text that passes the validate function. The default-argument entry
 * point supplies AlwaysValid when no validator is given.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import view.binding.EditRowBinding;

import eu.syrelio.forms.FormItem;

import app.imageload.GlideUtils;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import theme.ColorScheme;
import theme.ThemeUtils;

public final class TextPrompt {

  private final Context context;

  public TextPrompt(Context context) {
    this.context = context;
  }

  /**
   * Maps each item type to Android input-type flags. Both text kinds capitalise sentences, and
   * MULTILINE also allows line breaks. PHONE and NUMBER switch to those keyboards. Any other type
   * throws NoWhenBranchMatchedException.
   */
  private void applyInputType(FormItem.TextInputItem.InputType type, EditText editText) {
    int inputType;
    switch (type) {
      case TEXT:
        inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
        break;
      case TEXT_MULTILINE:
        inputType = InputType.TYPE_CLASS_TEXT |
          InputType.TYPE_TEXT_FLAG_MULTI_LINE |
          InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
        break;
      case PHONE:
        inputType = InputType.TYPE_CLASS_PHONE;
        break;
      case NUMBER:
        inputType = InputType.TYPE_CLASS_NUMBER;
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }
    editText.setInputType(inputType);
  }

  /**
   * Only the validate argument has a default, and option and colors pass through unchanged.
   * Example: mask 4 replaces function1 with AlwaysValid, and mask 0 keeps the caller's function.
   */
  public static Maybe createPromptWithDefaults$default(TextPrompt textPrompt, FormItem.TextInputItem textInputItem, ColorScheme colorScheme, Function1 function1, int mask, Object marker) {
    // Bit 2 of the mask means no validate function was passed.
    if ((mask & 4) != 0) {
      function1 = AlwaysValid.INSTANCE;
    }
    return textPrompt.createPrompt(textInputItem, colorScheme, function1);
  }

  /**
   * Builds the view, then the dialog, and shows it. Validation is wired only after that, because
   * the OK button it needs is looked up from the shown dialog.
   */
  private static final void showInputDialog(TextPrompt textPrompt, FormItem.TextInputItem textInputItem, ColorScheme colorScheme, Function1 function1, MaybeEmitter maybeEmitter) {
    Intrinsics.checkNotNullParameter(textPrompt, "this$0");
    Intrinsics.checkNotNullParameter(textInputItem, "$option");
    Intrinsics.checkNotNullParameter(colorScheme, "$colors");
    Intrinsics.checkNotNullParameter(function1, "$validate");
    Intrinsics.checkNotNullParameter(maybeEmitter, "emitter");
    EditRowBinding binding = EditRowBinding.inflate(LayoutInflater.from(textPrompt.context));
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
    CharSequence hint = textInputItem.getHint().resolve(textPrompt.context);
    binding.input.setHint(hint);
    binding.input.setText(textInputItem.getText());
    EditText editText = binding.input;
    // Places the cursor after the prefilled text, for example at 3 for "abc", so typing appends
    // instead of inserting at the start.
    editText.setSelection(editText.length());
    FormItem.TextInputItem.InputType type = textInputItem.getType();
    EditText editText2 = binding.input;
    Intrinsics.checkNotNullExpressionValue(editText2, "input");
    textPrompt.applyInputType(type, editText2);
    View iconView = binding.icon;
    Intrinsics.checkNotNullExpressionValue(iconView, "icon");
    // The icon view is shown only when the item has an icon.
    iconView.setVisibility(textInputItem.getIcon() != null ? View.VISIBLE : View.GONE);
    GlideUtils.withView(binding.icon).load(textInputItem.getIcon()).into(binding.icon);
    // Dismissal and Cancel complete empty, and OK succeeds with the field's current text. OK does
    // not call validate itself; it relies on the button being disabled while the text is invalid.
    AlertDialog dialog = new AlertDialog.Builder(textPrompt.context).setTitle(hint).setView(binding.getRoot()).setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public final void onDismiss(DialogInterface dialogInterface) {
        TextPrompt.showInputDialog$lambda$0(maybeEmitter, dialogInterface);
      }
    }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
      @Override
      public final void onClick(DialogInterface dialogInterface, int i) {
          TextPrompt.showInputDialog$lambda$1(maybeEmitter, dialogInterface, i);
      }
    }).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
      @Override
      public final void onClick(DialogInterface dialogInterface, int i) {
          TextPrompt.showInputDialog$lambda$2(maybeEmitter, binding, dialogInterface, i);
      }
    }).create();
    Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
    binding.input.requestFocus();
    // Open the soft keyboard together with the dialog.
    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    // AlertDialog creates its buttons while being shown, so getButton below would return null
    // before this call.
    dialog.show();
    // Disposing the subscription dismisses the dialog. The dismiss listener's onComplete then has
    // no effect, because the emitter is already disposed.
    maybeEmitter.setCancellable(dialog::dismiss);
    ThemeUtils.INSTANCE.applyTo(dialog, colorScheme);
    // The positive (OK) button is fetched after show() for the same reason.
    Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
    binding.input.addTextChangedListener(new ValidationWatcher(okButton, function1));
    // The watcher reacts only to later edits, so the prefilled text is validated once here.
    // Example: an empty prefill with a validator that rejects empty strings starts with OK
    // disabled.
    okButton.setEnabled(((Boolean) function1.invoke(binding.input.getText().toString())).booleanValue());
    binding.input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        return TextPrompt.showInputDialog$lambda$3(function1, maybeEmitter, dialog, textView, i, keyEvent);
      }
    });
  }

  private static final void showInputDialog$lambda$0(MaybeEmitter maybeEmitter, DialogInterface dialogInterface) {
    Intrinsics.checkNotNullParameter(maybeEmitter, "$emitter");
    maybeEmitter.onComplete();
  }

  private static final void showInputDialog$lambda$1(MaybeEmitter maybeEmitter, DialogInterface dialogInterface, int i) {
    Intrinsics.checkNotNullParameter(maybeEmitter, "$emitter");
    maybeEmitter.onComplete();
  }

  private static final void showInputDialog$lambda$2(MaybeEmitter maybeEmitter, EditRowBinding editRowBinding, DialogInterface dialogInterface, int i) {
    Intrinsics.checkNotNullParameter(maybeEmitter, "$emitter");
    Intrinsics.checkNotNullParameter(editRowBinding, "$binding");
    maybeEmitter.onSuccess(editRowBinding.input.getText().toString());
  }

  /**
   * Returning true consumes the done action even when validation fails, so invalid text leaves the
   * dialog open and unchanged. Valid text succeeds, and the onComplete from the explicit dismiss
   * that follows is ignored.
   */
  private static final boolean showInputDialog$lambda$3(Function1 function1, MaybeEmitter maybeEmitter, AlertDialog alertDialog, TextView v, int actionId, KeyEvent keyEvent) {
    Intrinsics.checkNotNullParameter(function1, "$validate");
    Intrinsics.checkNotNullParameter(maybeEmitter, "$emitter");
    Intrinsics.checkNotNullParameter(alertDialog, "$dialog");
    // Only the IME "done" action submits the text.
    if (actionId != EditorInfo.IME_ACTION_DONE) {
      return false;
    }
    String string = v.getText().toString();
    if (((Boolean) function1.invoke(string)).booleanValue()) {
      maybeEmitter.onSuccess(string);
      alertDialog.dismiss();
    }
    return true;
  }

  /**
   * Nothing appears until subscription, and each subscription opens its own dialog. The Maybe
   * succeeds with the entered text, or completes empty when the dialog closes any other way.
   */
  public final Maybe<String> createPrompt(FormItem.TextInputItem textInputItem, ColorScheme colors, Function1<? super String, Boolean> validate) {
    Intrinsics.checkNotNullParameter(textInputItem, "option");
    Intrinsics.checkNotNullParameter(colors, "colors");
    Intrinsics.checkNotNullParameter(validate, "validate");
    Maybe maybe = Maybe.create(maybeEmitter -> TextPrompt.showInputDialog(this, textInputItem, colors, validate, maybeEmitter));
    Intrinsics.checkNotNullExpressionValue(maybe, "create(...)");
    return maybe;
  }
}
