/*
 * Screen with a toolbar and up navigation that places a SyvaNoFragment into its fragment
 * container; createIntent builds the intent that opens it.
 */
package eu.syrelio.features.menu.syvano;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.ui.ToolbarActivity;

import app.res.IdResources;
import app.res.LayoutResources;

/**
 * Hosts SyvaNoFragment in the fragment container.
 */
public class SyvaNoActivity extends ToolbarActivity
{
    public static Intent createIntent(Context context)
    {
        return new Intent(context, SyvaNoActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activitySyvaNo);

        enableHomeUp();

        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState == null)
        {
            final SyvaNoFragment fragment = SyvaNoFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(IdResources.fragmentContainer, fragment)
                    .commit();
        }
    }
}
