/*
 * Checks that CategoryAdapter, given CategoryResponse items parsed by Gson, shows each name in
 * row_category's txt_category, both in the spinner's closed view and in its dropdown.
 */
package com.cyvaza.Adapter;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;
import android.widget.TextView;

import com.cyvaza.Model.CategoryResponse;
import com.cyvaza.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryAdapterTest {

    @Test
    public void showsEachNameClosedAndDroppedDownFromItsOwnCopy() {
        List<CategoryResponse> list = new ArrayList<>(Arrays.asList(
                new Gson().fromJson("[{\"name\":\"Retail\"},{\"name\":\"Dealer\"}]", CategoryResponse[].class)));
        Spinner spinner = new Spinner(RuntimeEnvironment.getApplication());
        CategoryAdapter adapter = new CategoryAdapter(spinner.getContext(), R.layout.row_category, list);
        spinner.setAdapter(adapter);
        // Clearing the caller's list after construction must not empty the adapter. The count
        // stays 2 and both names still render, so the adapter keeps its own copy of the items.
        list.clear();

        assertEquals(2, spinner.getCount());
        TextView closed = adapter.getView(0, null, spinner).findViewById(R.id.txt_category);
        TextView dropped = adapter.getDropDownView(1, null, spinner).findViewById(R.id.txt_category);
        assertEquals("Retail", closed.getText().toString());
        assertEquals("Dealer", dropped.getText().toString());
    }
}
