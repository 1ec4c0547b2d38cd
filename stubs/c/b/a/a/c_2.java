// Stand-in for the colour picker library's dialog builder, which no reachable registry serves.
// The dialog shows `density` colour swatches round the hue circle: a tap tells the selected
// listener and marks that swatch; the positive button hands the marked colour to the ok listener.
package c.b.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class c_2
{
    public interface OnColorSelectedListener
    {
        void onColorSelected(int color);
    }

    public interface OnColorOkListener
    {
        void onClick(DialogInterface dialog, int color);
    }

    private final Context context;
    private String title;
    private int selectedColor;
    private int density;
    private OnColorSelectedListener selectedListener;
    private String okText;
    private OnColorOkListener okListener;
    private String cancelText;
    private DialogInterface.OnClickListener cancelListener;

    private c_2(Context context)
    {
        this.context = context;
    }

    public static c_2 a(Context context)
    {
        return new c_2(context);
    }

    public c_2 a(String title)
    {
        this.title = title;
        return this;
    }

    /** The colour marked when the dialog opens. */
    public c_2 b(int initialColor)
    {
        this.selectedColor = initialColor;
        return this;
    }

    /**
     * The wheel type is ignored here and the dialog always shows a flat row of swatches, whereas
     * the library's builder uses it to choose how its colour wheel is drawn.
     */
    public c_2 a(c.b.a.e.a_2 wheelType)
    {
        return this;
    }

    /** How many swatches the dialog offers. */
    public c_2 a(int density)
    {
        this.density = density;
        return this;
    }

    public c_2 a(OnColorSelectedListener listener)
    {
        this.selectedListener = listener;
        return this;
    }

    public c_2 a(String text, OnColorOkListener listener)
    {
        this.okText = text;
        this.okListener = listener;
        return this;
    }

    public c_2 a(String text, DialogInterface.OnClickListener listener)
    {
        this.cancelText = text;
        this.cancelListener = listener;
        return this;
    }

    public AlertDialog a()
    {
        final LinearLayout row = new LinearLayout(context);
        final List<View> swatches = new ArrayList<>();
        for (int i = 0; i < density; i++)
        {
            final int color = Color.HSVToColor(new float[] {360f * i / density, 1f, 1f});
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    selectedColor = color;
                    for (View other : swatches)
                    {
                        other.setAlpha(other == v ? 1f : 0.4f);
                    }
                    if (selectedListener != null)
                    {
                        selectedListener.onColorSelected(color);
                    }
                }
            });
            swatches.add(swatch);
            row.addView(swatch, new LinearLayout.LayoutParams(0, 120, 1f));
        }
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(row)
                .setPositiveButton(okText, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        if (okListener != null)
                        {
                            okListener.onClick(dialog, selectedColor);
                        }
                    }
                })
                .setNegativeButton(cancelText, cancelListener)
                .create();
    }
}
