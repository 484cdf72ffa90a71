/*
 * Epoxy form controller for the pre-order screen that puts an optional header model above the
 * option rows. The header is held through a ModelPropertyDelegate keyed by the single property
 * reference in delegatedProperties. buildModels reads it, adds a PreOrderHeaderModel with a fixed
 * id when present, then adds one row per FormItem from the options value in list order.
 */
package eu.syrelio.features.menu.history.preorder;

import androidx.annotation.Nullable;

import eu.syrelio.forms.FormItem;
import eu.syrelio.forms.FormOptionController;
import eu.syrelio.forms.ModelPropertyDelegate;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.Unit;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class PreOrderOptionsController extends FormOptionController {

	static final KProperty<Object>[] delegatedProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(PreOrderOptionsController.class, "header", "getHeader()Leu/syrelio/features/menu/history/preorder/Header;", 0))};
	private final boolean showPickupHint;
	private final ModelPropertyDelegate headerDelegate = new ModelPropertyDelegate<>(null);

	public PreOrderOptionsController(
		boolean showPickupHint,
		Function1<? super FormItem, Unit> onOptionChanged,
		Function1<? super FormItem, Unit> onOptionClicked
	) {
		// The third listener is NoOpOptionListener; the non-null checks run only after the super
		// call.
		super(onOptionChanged, onOptionClicked, NoOpOptionListener.INSTANCE);
		Intrinsics.checkNotNullParameter(onOptionChanged, "onOptionChanged");
		Intrinsics.checkNotNullParameter(onOptionClicked, "onOptionClicked");
		this.showPickupHint = showPickupHint;
	}

	private void insertHeader() {
		Header header = getHeader();
		if (header == null) {
			return;
		}
		// The fixed id lets Epoxy treat successive header models as the same item and compare them
		// through PreOrderHeaderModel.equals.
		new PreOrderHeaderModel(header, this.showPickupHint).id("header").addTo(this);
	}

	@Override
	protected void buildModels() {
		insertHeader();
		List<FormItem> list = (List<FormItem>) getOptions().getValue();
		// A null options value leaves only the header, if any.
		if (list != null) {
			for (FormItem item : list) {
				addOption(item);
			}
		}
	}

	@Nullable
	public final Header getHeader() {
		return (Header) this.headerDelegate.getValue(this, delegatedProperties[0]);
	}

	public final void setHeader(@Nullable Header header) {
		this.headerDelegate.setValue(this, delegatedProperties[0], header);
	}
}
