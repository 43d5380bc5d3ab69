/*
 * Checks the list and the entry screen on a real MainActivity under Robolectric. It reads every
 * row title from the RecyclerView, then taps one row and inspects the entry fragment that replaces
 * the list.
 */
package com.fennonia.spravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The tall h2000dp screen lets the RecyclerView lay out all rows at once, because getChildCount
 * counts only rows that are laid out; on a shorter screen fewer than 13 titles would be read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MainActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity, already
     * created, resumed and laid out by setup().
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final RecyclerView list = activity.findViewById(R.id.sprav_list_recicleview);

    @Test
    public void listShowsTheThirteenTitlesInOrder() {
        List<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText());
        assertEquals(13, titles.size());
        assertEquals("Квартирант выговаривает хозяйке", titles.get(0));
        assertEquals("Разговор двух подруг.", titles.get(5));
        assertEquals("Муж приходит домой пьяный в стельку.", titles.get(12));
    }

    @Test
    public void tappingAnEntryShowsItsTextAndImages() {
        list.getChildAt(1).findViewById(R.id.block).performClick();
        // The replace transaction is committed with commit(), which runs later on the main looper,
        // so the looper is idled before the container is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DesSpravo);
        assertEquals("", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("– До пятидесяти лет вы будете страдать от нехватки денег.\nА потом?\n– А потом привыкнете\n",
                ((TextView) activity.findViewById(R.id.text)).getText().toString());
        assertEquals(R.drawable.mo3, drawableOf(R.id.start_image));
        assertEquals(R.drawable.mo4, drawableOf(R.id.end_image));
    }

    /**
     * getCreatedFromResId gives the resource id the ImageView's drawable was loaded from, so
     * images are compared by id.
     */
    private int drawableOf(int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
