/*
 * Declares the views of a responses screen for data binding: a RecyclerView of students, a count
 * of students who have not answered, and a layout shown when everyone has responded. The views are
 * final fields, and a subclass maps them and runs the binding pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ResponseBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout everybodyRespondedLayout;

    @NonNull
    public final RecyclerView studentListRv;

    @NonNull
    public final TextView studentsNotAnsweredCount;

    /**
     * The view arguments arrive already cast by the subclass, and the three leading arguments go
     * to ViewDataBinding.
     */
    public ResponseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout everybodyRespondedLayout, ImageView imageView73,
            RecyclerView studentListRv, TextView studentsNotAnsweredCount, TextView textView152) {
        super(_bindingComponent, _root, _localFieldCount);
        this.everybodyRespondedLayout = everybodyRespondedLayout;
        this.studentListRv = studentListRv;
        this.studentsNotAnsweredCount = studentsNotAnsweredCount;
    }
}
