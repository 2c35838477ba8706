package com.torritra.interfaces;

/**
 * A note was added or edited for a target.
 */
public interface NoteListEditCallback {
    void editedNoteList(int position, String target_id, String note);
}
