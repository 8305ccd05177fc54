/*
 * When the request reports success, deletes the file this listener was given; errors go to a
 * separate listener, so on failure the file is kept.
 */
package com.dornerex.store.aty.main.fragment;

import com.android.volley.Response;

import java.io.File;

class FileDeleteListener implements Response.Listener<String> {
    final ClassifyFragment fragment;
    final File file;

    FileDeleteListener(ClassifyFragment fragment, File file) {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public void onResponse(String response) {
        file.delete();
    }
}
