/*
 * Abstract binding for the search bar layout. It exposes the search and voice buttons, the close
 * icon and the text editor; its constructor also receives the enclosing FrameLayout but keeps no
 * field for it.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBarBinding extends ViewDataBinding {
    public final ImageView searchButton;
    public final AppCompatImageView searchClose;
    public final EditText searchEditor;
    public final ImageView voiceButton;

    protected SearchBarBinding(Object _internalDataBindingComponent, View _root, int _localFieldCount,
                               ImageView searchButton,
                               AppCompatImageView searchClose,
                               EditText searchEditor,
                               FrameLayout searchView,
                               ImageView voiceButton
                               ) {

        super(_internalDataBindingComponent, _root, _localFieldCount);
        this.searchButton = searchButton;
        this.searchClose = searchClose;
        // Each field takes the constructor argument of the same name; searchView is the one
        // argument not stored.
        this.searchEditor = searchEditor;
        this.voiceButton = voiceButton;
    }
}
