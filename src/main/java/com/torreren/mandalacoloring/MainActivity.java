/*
 * Loads the category list once, shows it as a horizontal strip, and fills a two-column grid with
 * the pages of one category at a time. Picking a category swaps in a new grid adapter for that
 * category's assets folder. Picking a page starts PaintActivity with the page index as "pos" and
 * the category index as "recpos", which PaintActivity passes back to reopen the same category.
 */
package com.torreren.mandalacoloring;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torreren.mandalacoloring.Adapter.RecMainAdapter;
import com.torreren.mandalacoloring.Adapter.RecSubAdapter;

import java.util.List;

/**
 * Colouring pages: a row of categories over a grid of the chosen category's pages. "recpos" picks
 * the category shown first.
 */
public class MainActivity extends AppCompatActivity {
    RecyclerView rec_main;
    RecyclerView rec_sub;
    /**
     * Shared by both lists: a position in the category strip is also an index here, so recpos can
     * index it directly.
     */
    List<ModelImages> imagesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        rec_main = findViewById(R.id.rec_main);
        rec_sub = findViewById(R.id.rec_sub);
        imagesList = ConstantDatas.getAllImagesList(getApplicationContext());
        rec_main.setLayoutManager(
                new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        rec_main.setAdapter(
                new RecMainAdapter(
                        getApplicationContext(),
                        imagesList,
                        new RecMainAdapter.ClickInterface() {
                            @Override
                            public void recItemClick(View view, int position) {
                                showCategory(position);
                            }
                        }));
        rec_sub.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        // Without the extra, category 0 shows first; a value past the list's end makes the get in
        // showCategory throw IndexOutOfBoundsException.
        showCategory(getIntent().getIntExtra("recpos", 0));
    }

    /**
     * recpos is final so that each page listener keeps the category it was made for, even after
     * another category has replaced the adapter.
     */
    private void showCategory(final int recpos) {
        String folder_name = imagesList.get(recpos).folder_name;
        rec_sub.setAdapter(
                new RecSubAdapter(
                        getApplicationContext(),
                        folder_name,
                        Constant.getAllImages(folder_name, getApplicationContext()),
                        new RecSubAdapter.ClickInterface() {
                            @Override
                            public void recItemClick(View view, int position) {
                                // PaintActivity comes back here with recpos, so this screen
                                // closes behind it.
                                Intent intent = new Intent(getApplicationContext(), PaintActivity.class);
                                intent.putExtra("pos", position);
                                intent.putExtra("recpos", recpos);
                                startActivity(intent);
                                finish();
                            }
                        }));
    }
}
