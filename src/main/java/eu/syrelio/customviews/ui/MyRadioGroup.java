/*
 * A LinearLayout that makes its checkable descendants act as one radio group, even when they sit
 * inside nested view groups. Each child passed to addView is scanned: a Checkable gets a click
 * listener and joins a shared list, and a plain ViewGroup is searched recursively. Clicking any
 * registered checkable checks it and unchecks every other one in the list.
 */
package eu.syrelio.customviews.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class MyRadioGroup extends LinearLayout {

    /**
     * Every Checkable found so far, in the order found; entries are never removed.
     */
    private ArrayList<View> mCheckables = new ArrayList<>();

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The other ViewGroup addView overloads route through this one, so children inflated from XML
     * are parsed too.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        this.parseChild(child);
    }

    public void parseChild(View child) {
        // A Checkable that is also a ViewGroup is registered itself, and its own children are not
        // searched.
        if (child instanceof Checkable) {
            mCheckables.add(child);
            // This replaces any click listener the child already had.
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < mCheckables.size(); i++) {
                        Checkable checkable = (Checkable) mCheckables.get(i);
                        // Compared by identity, so only the clicked view ends up checked.
                        if (checkable == view) {
                            checkable.setChecked(true);
                        } else {
                            checkable.setChecked(false);
                        }
                    }
                }
            });
        } else if (child instanceof ViewGroup) {
            parseChildren((ViewGroup) child);
        }
    }

    public void parseChildren(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            parseChild(parent.getChildAt(i));
        }
    }
}
