/*
 * Base binding for a user profile view. It exposes the photo, the name and id texts, and a logout
 * button whose label exists as both a regular and a bold TextView. The concrete subclass resolves
 * these six views and hands them to the protected constructor, which stores each one in a public
 * final field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractUserProfileBinding extends ViewDataBinding {
        public final android.widget.RelativeLayout logoutButton;
        public final android.widget.TextView logoutButtonTextBold;
        public final android.widget.TextView logoutButtonTextRegular;
        public final android.widget.TextView userId;
        public final android.widget.TextView userName;
        public final android.widget.ImageView userPhoto;
    /**
     * userId and userName are both TextView, so the caller's argument order must match this
     * parameter list exactly.
     */
    protected AbstractUserProfileBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.RelativeLayout logoutButton
        , android.widget.TextView logoutButtonTextBold
        , android.widget.TextView logoutButtonTextRegular
        , android.widget.TextView userId
        , android.widget.TextView userName
        , android.widget.ImageView userPhoto
    ) {
        super(bindingComponent, root, localFieldCount);
        this.logoutButton = logoutButton;
        this.logoutButtonTextBold = logoutButtonTextBold;
        this.logoutButtonTextRegular = logoutButtonTextRegular;
        this.userId = userId;
        this.userName = userName;
        this.userPhoto = userPhoto;
    }
}
