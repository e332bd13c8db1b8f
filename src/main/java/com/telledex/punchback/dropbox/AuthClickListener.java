/*
 * Toggles the account link from the auth button: when the activity is logged in it calls logOut,
 * otherwise it passes the activity to session.a().a().
 */
package com.telledex.punchback.dropbox;

import android.view.View;

final class AuthClickListener implements View.OnClickListener 
{
    final DropboxMain activity;

    AuthClickListener(DropboxMain activity) 
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) 
    {
        if (activity.loggedIn) 
        {
            activity.logOut();
        } 
        else 
        {
            activity.session.a().a(activity);
        }
    }
}
