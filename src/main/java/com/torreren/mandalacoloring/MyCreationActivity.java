/*
 * Lists the user's saved creations in a two-column grid, newest first, once read and write storage
 * permissions are both held; otherwise it only asks for them. The adapter reports taps back
 * through three callbacks: open the image full screen, reopen it in PaintActivity for editing, or
 * delete it. Deletion removes the file and then restarts this activity so the list is read from
 * storage again. Back and the toolbar arrow both go to HomeActivity.
 */
package com.torreren.mandalacoloring;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torreren.mandalacoloring.Adapter.MyCreationAdapter;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class MyCreationActivity extends AppCompatActivity implements MyCreationAdapter.RecClickInterface {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rec_my_creation)
    RecyclerView rec_my_creation;

    List<String> creationList;

    MyCreationAdapter myCreationAdapter;

    /**
     * Request code sent with the permission request, so a result callback can tell this request
     * apart from others.
     */
    private static final int PERMISSION_REQ = 145;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Forces a left-to-right layout even when the device locale is right-to-left.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        ButterKnife.bind(this);
        init();
    }

    public boolean checkPermission() {
        int readResult = 0, writeResult;
        // Below API 16 readResult stays 0, which equals PERMISSION_GRANTED, so only the write
        // permission decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            readResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        writeResult = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return readResult == PackageManager.PERMISSION_GRANTED && writeResult == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission() {
        // Below API 16 nothing is requested, and checkPermission then depends on the write
        // permission alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, PERMISSION_REQ);
    }

    private void init() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("My Work");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        GridLayoutManager grid = new GridLayoutManager(getApplicationContext(), 2);
        rec_my_creation.setLayoutManager(grid);

        // The list is only loaded when both permissions are already granted at creation time;
        // otherwise a request is made and the grid is left without an adapter.
        if (checkPermission()) {
            creationList = ConstantsNew.getAllCreationList(getApplicationContext());
            // An empty list gets a hint toast, and no adapter is attached.
            if (creationList.isEmpty()) {
                Toast.makeText(MyCreationActivity.this, "You can save your work to see them here", Toast.LENGTH_SHORT).show();
            } else {
                // Reverses the returned order in place, so the last saved entry appears first: [a,
                // b, c] becomes [c, b, a].
                Collections.reverse(creationList);
                myCreationAdapter = new MyCreationAdapter(getApplicationContext(), creationList);

                rec_my_creation.setAdapter(myCreationAdapter);
                myCreationAdapter.setInterface(this);
                myCreationAdapter.notifyDataSetChanged();
            }
        } else {
            requestPermission();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void recItemClick(View view, int pos) {
        try {
            Intent intent = new Intent(getApplicationContext(), FullScreenCreationActivity.class);
            // Only the index is sent, not the file path, and it counts positions in the reversed
            // order shown here.
            intent.putExtra("pos", pos);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
            Log.e("outmemory==", "" + outOfMemoryError.getMessage());
        }
    }

    @Override
    public void recItemDeleteClick(int pos, String path) {
        showDeleteDialog(path);
    }

    @Override
    public void recItemEditClick(int pos, String path) {
        Intent intent = new Intent(getApplicationContext(), PaintActivity.class);
        intent.putExtra(ConstantsNew.SEND_DATA, path);
        // Marks the launch as an edit of an existing file, with the path above in SEND_DATA.
        intent.putExtra(ConstantsNew.FROM_EDT, true);
        startActivity(intent);
    }

    public void showDeleteDialog(final String path) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MyCreationActivity.this);
        builder.setTitle("Are you sure you want to delete this item?");

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                File file = new File(path);
                if (file.exists()) {
                    // The result of delete is ignored, so the screen restarts even if the file
                    // could not be removed.
                    file.delete();
                }
                // Relaunching this activity rebuilds the list from storage instead of removing the
                // item from the adapter in place.
                Intent intent = new Intent(getApplicationContext(), MyCreationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onBackPressed() {
        try {
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
            Log.e("outmemory==", "" + outOfMemoryError.getMessage());
        }
    }
}
