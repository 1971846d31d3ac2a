/*
 * Activity shown as a dialog for ticking several tags. The selection is held by TagsAdapter and
 * read back as a UID string. The starting selection comes from the "tagsUIDs" extra, or from saved
 * state after a recreation. onSaveInstanceState stores the adapter's current selection. OK returns
 * "selectedTags" with RESULT_OK. The new button and finishAndGoToTagEdit return result code 1 with
 * the current selection and a tag UID to edit.
 */
package com.valtalio.Diaro.ViewEdit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valtalio.Diaro.ActivityTypes.Type_SherlockActivity;
import com.valtalio.Diaro.R;
import com.valtalio.Diaro.Tags.TagInfo;
import com.valtalio.Diaro.Tags.TagsAdapter;

import java.util.ArrayList;

public class DialogTagsSelect extends Type_SherlockActivity {

    public ArrayList<TagInfo> tagsArrayList;
    public String stateTagsUIDs;
    private ListView tagsListView;
    private TagsAdapter tagsAdapter;
    private static final String TAGS_STATE_KEY = "stateTags";
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        dialog = true;
        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tags_select);
        
        diaroState.setUIColorForDialogHeader();
        
        TextView title = (TextView) findViewById(R.id.DIALOG_TITLE);
        title.setText(R.string.select_tags);
        findViewById(R.id.NEW).setVisibility(View.VISIBLE);
        title.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_collections_labels), null, null, null);

        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
        } else {
            stateTagsUIDs = extras.getString("tagsUIDs");
        }
        // Checked after the extras, so a restored selection overrides the one the caller first
        // passed.
        if (savedInstanceState != null) {
            stateTagsUIDs = savedInstanceState.getString(TAGS_STATE_KEY);
        }

        // new tag button listener
        View newTagButton = findViewById(R.id.NEW);
        newTagButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent();
                // The current ticks are returned as restoreTagsUIDs, so the caller can reopen the
                // dialog with the same selection after editing a tag.
                String selectedTags = tagsAdapter.getSelectedTagsUIDs();
                i.putExtra("restoreTagsUIDs", selectedTags);
                i.putExtra("editTagUID", (String) v.getTag());
                setResult(1, i);
                finish();
            }
        });

        tagsListView = (ListView) findViewById(R.id.TAGS_LIST);
        // The list is handed to the adapter empty; this activity adds nothing to it.
        tagsArrayList = new ArrayList<TagInfo>();
        tagsAdapter = new TagsAdapter(this, diaroState.prefs, R.layout.checkbox_tag_row, tagsArrayList);
        // Applies the starting selection string to the adapter before it is attached to the list.
        tagsAdapter.setSelectedTagsArrayList(stateTagsUIDs);
        tagsListView.setAdapter(tagsAdapter);

        // Button OK
        Button buttonOk = (Button) findViewById(R.id.OK);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String selectedTags = tagsAdapter.getSelectedTagsUIDs();

                Intent i = new Intent();
                i.putExtra("selectedTags", selectedTags);

                setResult(RESULT_OK, i);
                finish();
            }
        });

        // button Unselect all
        Button buttonUnselectAll = (Button) findViewById(R.id.UNSELECT_ALL);
        buttonUnselectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagsAdapter.clearSelections();
                // Redraws the rows so that the cleared checkboxes show as unticked.
                tagsAdapter.notifyDataSetChanged();
            }
        });

        // Button Cancel
        Button buttonCancel = (Button) findViewById(R.id.CANCEL);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        String selectedTags = tagsAdapter.getSelectedTagsUIDs();
        outState.putString(TAGS_STATE_KEY, selectedTags);
    }

    /**
     * Gives the same result as the new-tag button, but with a tag UID supplied by the caller
     * instead of a view tag.
     */
    public void finishAndGoToTagEdit(String tagUID) {
        Intent i = new Intent();
        String selectedTags = tagsAdapter.getSelectedTagsUIDs();
        i.putExtra("restoreTagsUIDs", selectedTags);
        i.putExtra("editTagUID", tagUID);
        setResult(1, i);
        finish();
    }
}
