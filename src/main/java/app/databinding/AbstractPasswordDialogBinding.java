/*
 * Keeps public final references to five views of a password dialog: an image, a left and a right
 * button label, an error message, and the EditText that takes the password. A concrete subclass
 * resolves the views of the layout and passes them by position to the protected constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractPasswordDialogBinding extends ViewDataBinding {
        public final androidx.appcompat.widget.AppCompatImageView imagePasswordLimit;
        public final androidx.appcompat.widget.AppCompatTextView leftButton;
        public final androidx.appcompat.widget.AppCompatTextView messageError;
        public final android.widget.EditText passwordEditor;
        public final androidx.appcompat.widget.AppCompatTextView rightButton;
    /**
     * Parameters are matched by position, and five of them share the AppCompatTextView type. A
     * caller that swaps two of those still compiles but wires the wrong view.
     */
    protected AbstractPasswordDialogBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout buttonParent
        , androidx.appcompat.widget.AppCompatImageView imagePasswordLimit
        , androidx.appcompat.widget.AppCompatTextView leftButton
        , androidx.appcompat.widget.AppCompatTextView message
        , androidx.appcompat.widget.AppCompatTextView messageError
        , android.widget.EditText passwordEditor
        , androidx.constraintlayout.widget.ConstraintLayout passwordEditorContainer
        , androidx.appcompat.widget.AppCompatTextView rightButton
        , androidx.appcompat.widget.AppCompatTextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imagePasswordLimit = imagePasswordLimit;
        this.leftButton = leftButton;
        this.messageError = messageError;
        this.passwordEditor = passwordEditor;
        this.rightButton = rightButton;
    }
}
