/*
 * Shows themed AlertDialogs that let the user pick form options, and reports the choice as an
 * RxJava Maybe. selectSingle and selectMultiple wrap the dialog-building code in Maybe.create, so
 * a new dialog opens on each subscription. Option labels are resolved against the held Context.
 * The dialog's list positions follow the options' order, which is how a clicked index maps back to
 * an option id. Confirming a choice succeeds with ids, while cancelling or dismissing completes
 * empty.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import eu.syrelio.forms.FormOption;
import eu.syrelio.forms.MultiOption;
import eu.syrelio.forms.SingleChoice;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import theme.ColorScheme;
import theme.ThemeUtils;

public final class SelectionDialog {

  private final Context context;

  public SelectionDialog(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.context = context;
  }

  /**
   * Runs inside Maybe.create for selectMultiple. It resolves the labels, derives the checked state
   * from the current selection, and wires the dialog's buttons and listeners to the emitter.
   */
  private static final void selectMultiple$lambda$1(MultiOption multiOption, SelectionDialog selectionDialog, ColorScheme colorScheme, MaybeEmitter maybeEmitter) {
    Intrinsics.checkNotNullParameter(multiOption, "$option");
    Intrinsics.checkNotNullParameter(selectionDialog, "this$0");
    Intrinsics.checkNotNullParameter(colorScheme, "$colors");
    Intrinsics.checkNotNullParameter(maybeEmitter, "emitter");
    List<FormOption> options = multiOption.getOptions();
    List<String> selectionIds = multiOption.getSelectionIds();
    // The list is presized to the option count. The label array built from it keeps the options'
    // order, so dialog index i stands for options.get(i).
    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
    Iterator<FormOption> it = options.iterator();
    while (it.hasNext()) {
      arrayList.add(((FormOption) it.next()).getValue().resolve(selectionDialog.context));
    }
    CharSequence[] charSequenceArr = (CharSequence[]) arrayList.toArray(new CharSequence[0]);
    int length = charSequenceArr.length;
    // An option starts checked when its id is among the current selection ids.
    final boolean[] selectionArray = new boolean[length];
    for (int i = 0; i < length; i++) {
      Iterable iterable = selectionIds;
      boolean z = false;
      // An empty selection skips the scan and leaves every box unchecked. Example: options a, b, c
      // with selection [c] give {false, false, true}. Selection ids that match no option have no
      // effect.
      if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
        Iterator it2 = iterable.iterator();
        while (true) {
          if (!it2.hasNext()) {
            break;
          }
          if (Intrinsics.areEqual((String) it2.next(), options.get(i).getId())) {
            z = true;
            break;
          }
        }
      }
      selectionArray[i] = z;
    }
    // selectionArray is both the initial state and the live state, which the click handler
    // updates in place.
    AlertDialog dialog = new AlertDialog.Builder(selectionDialog.context).setTitle(multiOption.getTitle().resolve(selectionDialog.context)).setMultiChoiceItems(charSequenceArr, selectionArray, new DialogInterface.OnMultiChoiceClickListener() {
      @Override
      public final void onClick(DialogInterface dialogInterface, int which, boolean isChecked) {
        SelectionDialog.selectMultiple$lambda$1$lambda$4(selectionArray, dialogInterface, which, isChecked);
      }
    }).setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public final void onDismiss(DialogInterface dialogInterface) {
        SelectionDialog.selectMultiple$lambda$1$lambda$5(maybeEmitter, dialogInterface);
      }
    }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
      @Override
      public final void onClick(DialogInterface dialogInterface, int which) {
          SelectionDialog.selectMultiple$lambda$1$lambda$6(maybeEmitter, dialogInterface, which);
      }
    }).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
      @Override
      public final void onClick(DialogInterface dialogInterface, int which) {
        // OK reads selectionArray rather than the list widget, so it returns exactly what was toggled.
        SelectionDialog.selectMultiple$lambda$1$lambda$7(selectionArray, maybeEmitter, options, dialogInterface, which);
      }
    }).show();
    ThemeUtils themeUtils = ThemeUtils.INSTANCE;
    Intrinsics.checkNotNull(dialog);
    themeUtils.applyTo(dialog, colorScheme);
  }

  private static final void selectMultiple$lambda$1$lambda$4(boolean[] selectionArray, DialogInterface dialogInterface, int i, boolean z) {
    Intrinsics.checkNotNullParameter(selectionArray, "$selectionArray");
    // Writes the toggled state into the shared array at the clicked position, so the array always
    // matches the boxes on screen.
    selectionArray[i] = z;
  }

  /**
   * Every dismissal completes the Maybe without a value. OK and Cancel also close the dialog, so
   * this runs after them too. An RxJava emitter accepts only one terminal event, so this
   * onComplete is ignored after OK's onSuccess.
   */
  private static final void selectMultiple$lambda$1$lambda$5(MaybeEmitter maybeEmitter, DialogInterface dialogInterface) {
    Intrinsics.checkNotNullParameter(maybeEmitter, "$emitter");
    maybeEmitter.onComplete();
  }

  /**
   * Cancel completes empty. The dismissal that follows sends a second onComplete, which the
   * emitter ignores.
   */
  private static final void selectMultiple$lambda$1$lambda$6(MaybeEmitter maybeEmitter, DialogInterface dialogInterface, int i) {
    Intrinsics.checkNotNullParameter(maybeEmitter, "$emitter");
    maybeEmitter.onComplete();
  }

  /**
   * Ids are collected in option order, not click order. Example: options a, b, c with {true,
   * false, true} give [a, null, c], which becomes [a, c]. If nothing is checked, the Maybe
   * succeeds with an empty list, unlike Cancel, which completes with no value.
   */
  private static final void selectMultiple$lambda$1$lambda$7(boolean[] selectionArray, MaybeEmitter maybeEmitter, List list, DialogInterface dialogInterface, int i) {
    Intrinsics.checkNotNullParameter(selectionArray, "$selectionArray");
    Intrinsics.checkNotNullParameter(maybeEmitter, "$emitter");
    Intrinsics.checkNotNullParameter(list, "$options");
    ArrayList arrayList = new ArrayList(selectionArray.length);
    int i2 = 0;
    for (boolean z : selectionArray) {
      arrayList.add(z ? ((FormOption) list.get(i2)).getId() : null);
      i2++;
    }
    // Unchecked options were added as null and are dropped here.
    maybeEmitter.onSuccess(CollectionsKt.filterNotNull(arrayList));
  }

  /**
   * The clicked index selects the option at the same position. The explicit dismiss then fires the
   * dismiss listener, whose onComplete is ignored after this success.
   */
  private static final void selectSingle$lambda$10$lambda$9(MaybeEmitter maybeEmitter, SingleChoice singleChoice, DialogInterface dialogInterface, int i) {
    Intrinsics.checkNotNullParameter(maybeEmitter, "$emitter");
    Intrinsics.checkNotNullParameter(singleChoice, "$option");
    maybeEmitter.onSuccess(singleChoice.getOptions().get(i).getId());
    dialogInterface.dismiss();
  }

  /**
   * Builds the single-choice dialog used by selectSingle.
   */
  private static final void selectSingle$lambda$10(SingleChoice singleChoice, SelectionDialog selectionDialog, ColorScheme colorScheme, MaybeEmitter maybeEmitter) {
    Intrinsics.checkNotNullParameter(singleChoice, "$option");
    Intrinsics.checkNotNullParameter(selectionDialog, "this$0");
    Intrinsics.checkNotNullParameter(colorScheme, "$colors");
    Intrinsics.checkNotNullParameter(maybeEmitter, "emitter");
    // Labels are resolved in option order, so the dialog's which index lines up with getOptions().
    Iterable<FormOption> options = singleChoice.getOptions();
    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(options, 10));
    Iterator<FormOption> it = options.iterator();
    while (it.hasNext()) {
      arrayList.add(it.next().getValue().resolve(selectionDialog.context));
    }
    CharSequence[] charSequenceArr = (CharSequence[]) arrayList.toArray(new CharSequence[0]);
    // Index of the currently selected option, or -1 when none matches.
    int i = -1;
    Iterator<FormOption> it2 = singleChoice.getOptions().iterator();
    int i2 = 0;
    while (true) {
      if (!it2.hasNext()) {
        break;
      }
      // The first option whose id equals the selection id is preselected. Example: ids x, y, z
      // with selection y give 1. With no match, -1 leaves every item unchecked.
      if (Intrinsics.areEqual(it2.next().getId(), singleChoice.getSelectionId())) {
        i = i2;
        break;
      }
      i2++;
    }
    // There is no OK button: tapping an item both chooses it and closes the dialog. Cancel, or any
    // other dismissal, completes empty.
    AlertDialog dialog = new AlertDialog.Builder(selectionDialog.context).setTitle(singleChoice.getTitle().resolve(selectionDialog.context)).setSingleChoiceItems(charSequenceArr, i, new DialogInterface.OnClickListener() {
      @Override
      public final void onClick(DialogInterface dialogInterface, int which) {
        SelectionDialog.selectSingle$lambda$10$lambda$9(maybeEmitter, singleChoice, dialogInterface, which);
      }
    }).setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public final void onDismiss(DialogInterface dialogInterface) {
        SelectionDialog.selectSingle$lambda$10$lambda$11(maybeEmitter, dialogInterface);
      }
    }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
      @Override
      public final void onClick(DialogInterface dialogInterface, int which) {
          SelectionDialog.selectSingle$lambda$10$lambda$12(maybeEmitter, dialogInterface, which);
      }
    }).show();
    ThemeUtils themeUtils = ThemeUtils.INSTANCE;
    Intrinsics.checkNotNull(dialog);
    themeUtils.applyTo(dialog, colorScheme);
  }

  private static final void selectSingle$lambda$10$lambda$11(MaybeEmitter maybeEmitter, DialogInterface dialogInterface) {
    Intrinsics.checkNotNullParameter(maybeEmitter, "$emitter");
    maybeEmitter.onComplete();
  }

  private static final void selectSingle$lambda$10$lambda$12(MaybeEmitter maybeEmitter, DialogInterface dialogInterface, int i) {
    Intrinsics.checkNotNullParameter(maybeEmitter, "$emitter");
    maybeEmitter.onComplete();
  }

  /**
   * Nothing is shown until subscription, and each subscription builds and shows its own dialog, so
   * subscribe on the UI thread. The Maybe succeeds with the checked ids (possibly an empty list)
   * on OK and completes empty otherwise.
   */
  public final Maybe<List<String>> selectMultiple(MultiOption option, ColorScheme colors) {
    Intrinsics.checkNotNullParameter(option, "option");
    Intrinsics.checkNotNullParameter(colors, "colors");
    Maybe<List<String>> maybe = Maybe.create(maybeEmitter -> SelectionDialog.selectMultiple$lambda$1(option, this, colors, maybeEmitter));
    Intrinsics.checkNotNullExpressionValue(maybe, "create(...)");
    return maybe;
  }

  /**
   * Each subscription creates and shows a new dialog. The Maybe succeeds with the tapped option's
   * id, or completes empty when the dialog closes without a tap.
   */
  public final Maybe<String> selectSingle(SingleChoice option, ColorScheme colors) {
    Intrinsics.checkNotNullParameter(option, "option");
    Intrinsics.checkNotNullParameter(colors, "colors");
    Maybe<String> maybe = Maybe.create(maybeEmitter -> SelectionDialog.selectSingle$lambda$10(option, this, colors, maybeEmitter));
    Intrinsics.checkNotNullExpressionValue(maybe, "create(...)");
    return maybe;
  }
}
