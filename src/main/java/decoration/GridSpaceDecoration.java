package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Even gaps round the cells of a grid: space px on every side, edge px more at the list's outer edge. */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int edge;

    public GridSpaceDecoration(int space, int edge) {
        this.space = space;
        this.edge = edge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(space + edge, space, space + edge, space);
    }
}
