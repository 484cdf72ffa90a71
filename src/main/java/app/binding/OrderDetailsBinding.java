/*
 * Holds typed references to the views of the order-details layout, so callers can reach each child
 * without doing their own ID lookups. inflate builds the layout unattached, adds it to a parent if
 * asked, and hands the layout's root to bind. bind looks up 41 child views by ID in a fixed order,
 * casts each one, and passes them with the root (cast to NestedScrollView) to the private
 * constructor. A lookup that returns null stops the chain and throws a NullPointerException naming
 * that ID, so a binding exists only when every listed view was found. getRoot then returns the
 * scroll view that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.res.IdResources;
import app.res.LayoutResources;

import eu.syrelio.customviews.Divider;
import eu.syrelio.customviews.imageview.CircleTaxiImageView;
import eu.syrelio.features.menu.history.AddressView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and is set once in the constructor, so a binding keeps pointing at the
 * views of the one tree it was built from. The fields are public and callers read them directly;
 * there are no getters apart from getRoot.
 */
public final class OrderDetailsBinding implements ViewBinding {
    /**
     * This is the view passed to bind, cast there to NestedScrollView. When bind is reached
     * through inflate it is the layout's top-level view. It stays private because the ViewBinding
     * contract exposes it through getRoot.
     */
    private final NestedScrollView rootView;
    /**
     * Bound from actionLayoutId as the second of the three RelativeLayout arguments; its position
     * in that group, not its name, decides which view it receives.
     */
    public final RelativeLayout actionLayout;
    public final LinearLayout bottomLayout;
    public final LinearLayout contentLayout;
    public final RelativeLayout cancelLayout;
    /**
     * Filled from the second AddressView argument, which bind takes from destinationAddressId.
     * pickupAddress has the same type, so swapping the two arguments would still compile and would
     * quietly exchange the addresses.
     */
    public final AddressView destinationAddress;
    public final TextView detailText;
    public final LinearLayout detailsLayout;
    /**
     * Cast to the custom Divider type in bind, so the view under dividerId must be that class or a
     * subclass of it.
     */
    public final Divider divider;
    /**
     * Found under driverPhotoId and cast to CircleTaxiImageView. If the layout declares that ID on
     * some other class, bind fails with ClassCastException rather than with the missing-view
     * NullPointerException.
     */
    public final CircleTaxiImageView driverPhoto;
    /**
     * The seventh LinearLayout argument, looked up from driverLayoutId through the shared
     * findChildViewById local in bind.
     */
    public final LinearLayout driverLayout;
    /**
     * One of twelve TextView fields. Because they all share one type, the constructor matches them
     * to IDs by position alone; dateText takes the second TextView argument, which bind reads from
     * dateTextId.
     */
    public final TextView dateText;
    public final TextView footerText;
    public final ImageView extraIcon;
    public final LinearLayout extrasLayout;
    public final Button firstButton;
    public final ImageView firstIcon;
    public final TextView hintText;
    public final TextView labelText;
    /**
     * The only ProgressBar in this binding, bound from loadingProgressId.
     */
    public final ProgressBar loadingProgress;
    /**
     * The only FrameLayout here. It is bound from mapContainerId, and the view there must be a
     * FrameLayout or a subclass for the cast in bind to succeed.
     */
    public final FrameLayout mapContainer;
    public final TextView noteText;
    public final LinearLayout notesLayout;
    public final AddressView pickupAddress;
    /**
     * The third LinearLayout argument, taken from paymentLayoutId.
     */
    public final LinearLayout paymentLayout;
    public final Button secondButton;
    public final ImageView secondIcon;
    public final LinearLayout summaryLayout;
    public final LinearLayout supportLayout;
    public final Button thirdButton;
    public final ImageView thirdIcon;
    public final TextView timeText;
    public final TextView priceText;
    public final LinearLayout priceLayout;
    /**
     * The first RelativeLayout argument, taken from topBarLayoutId; it is looked up right after
     * the last TextView.
     */
    public final RelativeLayout topBarLayout;
    public final TextView totalText;
    public final TextView statusText;
    public final ImageView statusIcon;
    public final TextView titleText;
    public final LinearLayout vehicleLayout;
    public final LinearLayout routeLayout;
    /**
     * The ninth TextView argument, taken from valueTextId; its position sits between labelText and
     * hintText in both bind and the constructor.
     */
    public final TextView valueText;

    /**
     * Only bind calls this constructor, and it passes the views in the order it looks them up:
     * root, three buttons, two address views, five image views with the driver photo among them,
     * the progress bar, the content layout, twelve text views, then the remaining layouts and the
     * divider. Many parameters share a type, so the compiler cannot catch a reordered argument.
     * Any change to this list must be mirrored both in the call inside bind and in the assignments
     * below.
     */
    private OrderDetailsBinding(NestedScrollView nestedScrollView, Button button, Button button2, Button button3, AddressView addressView, AddressView addressView2, ImageView imageView, ImageView imageView2, ImageView imageView3, CircleTaxiImageView circleTaxiImageView, ImageView imageView4, ImageView imageView5, ProgressBar progressBar, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, RelativeLayout relativeLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, RelativeLayout relativeLayout2, FrameLayout frameLayout, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, Divider divider, LinearLayout linearLayout8, LinearLayout linearLayout9, LinearLayout linearLayout10, LinearLayout linearLayout11, RelativeLayout relativeLayout3, LinearLayout linearLayout12) {
        // The root is stored exactly as bind received it. No ID lookup is done for it, which is
        // why it is not counted among the 41 found views.
        this.rootView = nestedScrollView;
        this.firstButton = button;
        this.secondButton = button2;
        this.thirdButton = button3;
        this.pickupAddress = addressView;
        this.destinationAddress = addressView2;
        this.firstIcon = imageView;
        this.secondIcon = imageView2;
        this.thirdIcon = imageView3;
        this.driverPhoto = circleTaxiImageView;
        this.statusIcon = imageView4;
        this.extraIcon = imageView5;
        this.loadingProgress = progressBar;
        // contentLayout takes the first LinearLayout argument. The other eleven LinearLayout
        // parameters come after the text views and are matched by position in the same way.
        this.contentLayout = linearLayout;
        // The twelve TextView parameters map in lookup order: price, date, time, title, status,
        // total, note, label, value, hint, detail, footer. These match the IDs that bind reads for
        // textView through textView12.
        this.priceText = textView;
        this.dateText = textView2;
        this.timeText = textView3;
        this.titleText = textView4;
        this.statusText = textView5;
        this.totalText = textView6;
        this.noteText = textView7;
        this.labelText = textView8;
        this.valueText = textView9;
        this.hintText = textView10;
        this.detailText = textView11;
        this.footerText = textView12;
        // The three RelativeLayout parameters are spread through the list. The first is the top
        // bar, the second the action area and the third the cancel area, each matching its
        // position in bind.
        this.topBarLayout = relativeLayout;
        this.routeLayout = linearLayout2;
        this.paymentLayout = linearLayout3;
        this.summaryLayout = linearLayout4;
        this.actionLayout = relativeLayout2;
        this.mapContainer = frameLayout;
        this.vehicleLayout = linearLayout5;
        this.priceLayout = linearLayout6;
        this.driverLayout = linearLayout7;
        // Field and parameter share the name divider, so the this. qualifier is required here;
        // without it the line would assign the parameter to itself and leave the field unset.
        this.divider = divider;
        this.detailsLayout = linearLayout8;
        this.extrasLayout = linearLayout9;
        this.notesLayout = linearLayout10;
        this.bottomLayout = linearLayout11;
        this.cancelLayout = relativeLayout3;
        this.supportLayout = linearLayout12;
    }

    /**
     * Finds every required child of the given view by ID, one after another, and builds the
     * binding only when all 41 are found. Only the descendants of view are searched, not view
     * itself. view must also be a NestedScrollView, because it is cast to that type once all
     * children are found. Each lookup records its ID in i before it runs, so the throw at the end
     * can name whichever lookup failed.
     */
    public static OrderDetailsBinding bind(View view) {
        // i stays unassigned until either the second lookup or the else branch of the first one.
        // Every path that reaches the throw has set it, as Java's definite-assignment rules
        // require.
        int i;
        // A shared holder reused for the action, vehicle and driver layout lookups; each value is
        // cast on the very next line, so the reuse never carries one view into a later step.
        View findChildViewById;
        // The first lookup passes its ID directly instead of through i. That is why the else
        // branch at the bottom must set i to the same ID before the throw.
        View findChildViewById2 = ViewBindings.findChildViewById(view, IdResources.firstButtonId);
        // Each null check guards the next step. A null here skips every nested block and falls
        // through to the throw below.
        if (findChildViewById2 != null) {
            // If the layout has a view with this ID but of another class, this cast throws
            // ClassCastException, not the missing-view NullPointerException.
            Button button = (Button) findChildViewById2;
            // From here on, i is written just before each lookup. For example, if pickupAddressId
            // is absent, i already holds it when the call returns null, the if fails, control
            // drops through all the closing braces, and the message names pickupAddressId.
            i = IdResources.secondButtonId;
            View findChildViewById3 = ViewBindings.findChildViewById(view, i);
            if (findChildViewById3 != null) {
                Button button2 = (Button) findChildViewById3;
                i = IdResources.thirdButtonId;
                View findChildViewById4 = ViewBindings.findChildViewById(view, i);
                if (findChildViewById4 != null) {
                    Button button3 = (Button) findChildViewById4;
                    // The pickup address is looked up before the destination, and the constructor
                    // receives them in that same order.
                    i = IdResources.pickupAddressId;
                    View findChildViewById5 = ViewBindings.findChildViewById(view, i);
                    if (findChildViewById5 != null) {
                        // AddressView is a custom view type, so the layout must declare this ID on
                        // that class or on a subclass of it.
                        AddressView addressView = (AddressView) findChildViewById5;
                        i = IdResources.destinationAddressId;
                        View findChildViewById6 = ViewBindings.findChildViewById(view, i);
                        if (findChildViewById6 != null) {
                            AddressView addressView2 = (AddressView) findChildViewById6;
                            // The three plain icons are looked up in a row, followed by the driver
                            // photo, the status icon and the extra icon. The constructor receives
                            // all six image views in that sequence.
                            i = IdResources.firstIconId;
                            View findChildViewById7 = ViewBindings.findChildViewById(view, i);
                            if (findChildViewById7 != null) {
                                ImageView imageView = (ImageView) findChildViewById7;
                                i = IdResources.secondIconId;
                                View findChildViewById8 = ViewBindings.findChildViewById(view, i);
                                if (findChildViewById8 != null) {
                                    ImageView imageView2 = (ImageView) findChildViewById8;
                                    i = IdResources.thirdIconId;
                                    View findChildViewById9 = ViewBindings.findChildViewById(view, i);
                                    if (findChildViewById9 != null) {
                                        ImageView imageView3 = (ImageView) findChildViewById9;
                                        i = IdResources.driverPhotoId;
                                        View findChildViewById10 = ViewBindings.findChildViewById(view, i);
                                        if (findChildViewById10 != null) {
                                            // The driver photo is the only image lookup cast to a
                                            // type narrower than ImageView.
                                            CircleTaxiImageView circleTaxiImageView = (CircleTaxiImageView) findChildViewById10;
                                            i = IdResources.statusIconId;
                                            View findChildViewById11 = ViewBindings.findChildViewById(view, i);
                                            if (findChildViewById11 != null) {
                                                ImageView imageView4 = (ImageView) findChildViewById11;
                                                i = IdResources.extraIconId;
                                                View findChildViewById12 = ViewBindings.findChildViewById(view, i);
                                                if (findChildViewById12 != null) {
                                                    ImageView imageView5 = (ImageView) findChildViewById12;
                                                    // The progress bar and then the content layout come
                                                    // next, before the long run of text views.
                                                    i = IdResources.loadingProgressId;
                                                    View findChildViewById13 = ViewBindings.findChildViewById(view, i);
                                                    if (findChildViewById13 != null) {
                                                        ProgressBar progressBar = (ProgressBar) findChildViewById13;
                                                        i = IdResources.contentLayoutId;
                                                        View findChildViewById14 = ViewBindings.findChildViewById(view, i);
                                                        if (findChildViewById14 != null) {
                                                            LinearLayout linearLayout = (LinearLayout) findChildViewById14;
                                                            i = IdResources.priceTextId;
                                                            View findChildViewById15 = ViewBindings.findChildViewById(view, i);
                                                            if (findChildViewById15 != null) {
                                                                // This is the first of twelve TextView lookups.
                                                                // Their order here decides which field each one
                                                                // lands in, since the constructor takes them by
                                                                // position.
                                                                TextView textView = (TextView) findChildViewById15;
                                                                i = IdResources.dateTextId;
                                                                View findChildViewById16 = ViewBindings.findChildViewById(view, i);
                                                                if (findChildViewById16 != null) {
                                                                    TextView textView2 = (TextView) findChildViewById16;
                                                                    i = IdResources.timeTextId;
                                                                    View findChildViewById17 = ViewBindings.findChildViewById(view, i);
                                                                    if (findChildViewById17 != null) {
                                                                        TextView textView3 = (TextView) findChildViewById17;
                                                                        i = IdResources.titleTextId;
                                                                        View findChildViewById18 = ViewBindings.findChildViewById(view, i);
                                                                        if (findChildViewById18 != null) {
                                                                            TextView textView4 = (TextView) findChildViewById18;
                                                                            // statusTextId is the fifth text lookup; its view
                                                                            // goes to the statusText field through the textView5
                                                                            // argument.
                                                                            i = IdResources.statusTextId;
                                                                            View findChildViewById19 = ViewBindings.findChildViewById(view, i);
                                                                            if (findChildViewById19 != null) {
                                                                                TextView textView5 = (TextView) findChildViewById19;
                                                                                i = IdResources.totalTextId;
                                                                                View findChildViewById20 = ViewBindings.findChildViewById(view, i);
                                                                                if (findChildViewById20 != null) {
                                                                                    TextView textView6 = (TextView) findChildViewById20;
                                                                                    i = IdResources.noteTextId;
                                                                                    View findChildViewById21 = ViewBindings.findChildViewById(view, i);
                                                                                    if (findChildViewById21 != null) {
                                                                                        TextView textView7 = (TextView) findChildViewById21;
                                                                                        i = IdResources.labelTextId;
                                                                                        View findChildViewById22 = ViewBindings.findChildViewById(view, i);
                                                                                        if (findChildViewById22 != null) {
                                                                                            TextView textView8 = (TextView) findChildViewById22;
                                                                                            i = IdResources.valueTextId;
                                                                                            View findChildViewById23 = ViewBindings.findChildViewById(view, i);
                                                                                            if (findChildViewById23 != null) {
                                                                                                TextView textView9 = (TextView) findChildViewById23;
                                                                                                i = IdResources.hintTextId;
                                                                                                View findChildViewById24 = ViewBindings.findChildViewById(view, i);
                                                                                                if (findChildViewById24 != null) {
                                                                                                    TextView textView10 = (TextView) findChildViewById24;
                                                                                                    i = IdResources.detailTextId;
                                                                                                    View findChildViewById25 = ViewBindings.findChildViewById(view, i);
                                                                                                    if (findChildViewById25 != null) {
                                                                                                        TextView textView11 = (TextView) findChildViewById25;
                                                                                                        // footerTextId is the last text lookup. After it,
                                                                                                        // the chain moves on to the container layouts.
                                                                                                        i = IdResources.footerTextId;
                                                                                                        View findChildViewById26 = ViewBindings.findChildViewById(view, i);
                                                                                                        if (findChildViewById26 != null) {
                                                                                                            TextView textView12 = (TextView) findChildViewById26;
                                                                                                            // The top bar is the first container lookup and the
                                                                                                            // first of the three RelativeLayout casts.
                                                                                                            i = IdResources.topBarLayoutId;
                                                                                                            View findChildViewById27 = ViewBindings.findChildViewById(view, i);
                                                                                                            if (findChildViewById27 != null) {
                                                                                                                RelativeLayout relativeLayout = (RelativeLayout) findChildViewById27;
                                                                                                                i = IdResources.routeLayoutId;
                                                                                                                View findChildViewById28 = ViewBindings.findChildViewById(view, i);
                                                                                                                if (findChildViewById28 != null) {
                                                                                                                    LinearLayout linearLayout2 = (LinearLayout) findChildViewById28;
                                                                                                                    i = IdResources.paymentLayoutId;
                                                                                                                    View findChildViewById29 = ViewBindings.findChildViewById(view, i);
                                                                                                                    if (findChildViewById29 != null) {
                                                                                                                        LinearLayout linearLayout3 = (LinearLayout) findChildViewById29;
                                                                                                                        i = IdResources.summaryLayoutId;
                                                                                                                        View findChildViewById30 = ViewBindings.findChildViewById(view, i);
                                                                                                                        if (findChildViewById30 != null) {
                                                                                                                            LinearLayout linearLayout4 = (LinearLayout) findChildViewById30;
                                                                                                                            i = IdResources.actionLayoutId;
                                                                                                                            // The shared findChildViewById local is reused here
                                                                                                                            // instead of a new one; the result is cast on the
                                                                                                                            // next line, before the local is assigned again.
                                                                                                                            findChildViewById = ViewBindings.findChildViewById(view, i);
                                                                                                                            if (findChildViewById != null) {
                                                                                                                                RelativeLayout relativeLayout2 = (RelativeLayout) findChildViewById;
                                                                                                                                // mapContainerId must name a FrameLayout for the
                                                                                                                                // cast on the next line.
                                                                                                                                i = IdResources.mapContainerId;
                                                                                                                                View findChildViewById31 = ViewBindings.findChildViewById(view, i);
                                                                                                                                if (findChildViewById31 != null) {
                                                                                                                                    FrameLayout frameLayout = (FrameLayout) findChildViewById31;
                                                                                                                                    i = IdResources.vehicleLayoutId;
                                                                                                                                    findChildViewById = ViewBindings.findChildViewById(view, i);
                                                                                                                                    if (findChildViewById != null) {
                                                                                                                                        LinearLayout linearLayout5 = (LinearLayout) findChildViewById;
                                                                                                                                        i = IdResources.priceLayoutId;
                                                                                                                                        View findChildViewById32 = ViewBindings.findChildViewById(view, i);
                                                                                                                                        if (findChildViewById32 != null) {
                                                                                                                                            LinearLayout linearLayout6 = (LinearLayout) findChildViewById32;
                                                                                                                                            // The driver layout also reuses the shared local;
                                                                                                                                            // after this point every lookup gets its own local
                                                                                                                                            // again.
                                                                                                                                            i = IdResources.driverLayoutId;
                                                                                                                                            findChildViewById = ViewBindings.findChildViewById(view, i);
                                                                                                                                            if (findChildViewById != null) {
                                                                                                                                                LinearLayout linearLayout7 = (LinearLayout) findChildViewById;
                                                                                                                                                i = IdResources.dividerId;
                                                                                                                                                View findChildViewById33 = ViewBindings.findChildViewById(view, i);
                                                                                                                                                if (findChildViewById33 != null) {
                                                                                                                                                    // A view under dividerId of any class other than
                                                                                                                                                    // Divider or a subclass makes this cast throw.
                                                                                                                                                    Divider divider = (Divider) findChildViewById33;
                                                                                                                                                    i = IdResources.detailsLayoutId;
                                                                                                                                                    View findChildViewById34 = ViewBindings.findChildViewById(view, i);
                                                                                                                                                    if (findChildViewById34 != null) {
                                                                                                                                                        LinearLayout linearLayout8 = (LinearLayout) findChildViewById34;
                                                                                                                                                        i = IdResources.extrasLayoutId;
                                                                                                                                                        View findChildViewById35 = ViewBindings.findChildViewById(view, i);
                                                                                                                                                        if (findChildViewById35 != null) {
                                                                                                                                                            LinearLayout linearLayout9 = (LinearLayout) findChildViewById35;
                                                                                                                                                            i = IdResources.notesLayoutId;
                                                                                                                                                            View findChildViewById36 = ViewBindings.findChildViewById(view, i);
                                                                                                                                                            if (findChildViewById36 != null) {
                                                                                                                                                                LinearLayout linearLayout10 = (LinearLayout) findChildViewById36;
                                                                                                                                                                // The bottom, cancel and support areas are the last
                                                                                                                                                                // three lookups, in that order.
                                                                                                                                                                i = IdResources.bottomLayoutId;
                                                                                                                                                                View findChildViewById37 = ViewBindings.findChildViewById(view, i);
                                                                                                                                                                if (findChildViewById37 != null) {
                                                                                                                                                                    LinearLayout linearLayout11 = (LinearLayout) findChildViewById37;
                                                                                                                                                                    i = IdResources.cancelLayoutId;
                                                                                                                                                                    View findChildViewById38 = ViewBindings.findChildViewById(view, i);
                                                                                                                                                                    if (findChildViewById38 != null) {
                                                                                                                                                                        RelativeLayout relativeLayout3 = (RelativeLayout) findChildViewById38;
                                                                                                                                                                        i = IdResources.supportLayoutId;
                                                                                                                                                                        // This is the last lookup. If supportLayoutId is
                                                                                                                                                                        // missing, i already holds it, so the exception
                                                                                                                                                                        // names this ID.
                                                                                                                                                                        View findChildViewById39 = ViewBindings.findChildViewById(view, i);
                                                                                                                                                                        if (findChildViewById39 != null) {
                                                                                                                                                                            // Reached only when all 41 lookups succeeded. The
                                                                                                                                                                            // root is cast to NestedScrollView here, after the
                                                                                                                                                                            // children, so a wrong root type surfaces as
                                                                                                                                                                            // ClassCastException only once every child has been
                                                                                                                                                                            // found. The final view is cast inline rather than
                                                                                                                                                                            // through a local.
                                                                                                                                                                            return new OrderDetailsBinding((NestedScrollView) view, button, button2, button3, addressView, addressView2, imageView, imageView2, imageView3, circleTaxiImageView, imageView4, imageView5, progressBar, linearLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, relativeLayout, linearLayout2, linearLayout3, linearLayout4, relativeLayout2, frameLayout, linearLayout5, linearLayout6, linearLayout7, divider, linearLayout8, linearLayout9, linearLayout10, linearLayout11, relativeLayout3, (LinearLayout) findChildViewById39);
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Runs only when the very first lookup misses. That call did not go through i, so i is
            // set here so that the message names firstButtonId.
            i = IdResources.firstButtonId;
        }
        // Every failed lookup ends here. getResourceName turns the numeric ID into its full
        // resource name, so the message reads 'Missing required view with ID: ' followed by that
        // name instead of a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates LayoutResources.orderDetailsLayout. viewGroup is passed even when not attaching,
     * because the inflater uses it to build layout parameters for the root; it may be null only
     * when attachToParent is false.
     */
    public static OrderDetailsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated unattached so that bind receives the layout's own root, then
        // attached only if attachToParent is set.
        View root = layoutInflater.inflate(LayoutResources.orderDetailsLayout, viewGroup, false);
        // When attachToParent is true, viewGroup must not be null.
        if (attachToParent) {
            // The view is attached before bind runs, so if a child is missing, the
            // NullPointerException is thrown after the view is already in the parent.
            viewGroup.addView(root);
        }
        // bind receives the inflated root, not the parent, so the NestedScrollView cast in bind
        // requires the layout's top-level element to be of that type.
        return bind(root);
    }

    @Override
    public NestedScrollView getRoot() {
        // Returns the same NestedScrollView on every call; the narrowed return type spares callers
        // a cast.
        return this.rootView;
    }
}
