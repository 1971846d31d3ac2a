package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valtalio.Diaro.R;
import com.valtalio.Diaro.templates.Template;

import java.util.ArrayList;
import java.util.List;

/**
 * Templates listview adapter.
 */
public final class TemplatesAdapter extends ArrayAdapter<Template> {

    /**
     * getView reads rows from this list, not from the list given to the constructor. It must be
     * set and hold every position the adapter reports.
     */
    public ArrayList templates;

    // Constructor
    public TemplatesAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {

        // position indexes templates, so it must be below templates.size().
        Template template = (Template) templates.get(position);

        TextViewHolder holder;
        View rowView = view;
        if (rowView == null) {
            // If view is null, inflate list item layout.
            LayoutInflater mInflater = LayoutInflater.from(getContext());
            rowView = mInflater.inflate(R.layout.templates_list_item, parent, false);
            // Use View Holder pattern to prevent constant use of findViewById.
            holder = new TextViewHolder();
            //noinspection ConstantConditions
            holder.textView = rowView.findViewById(R.id.template_title);
            rowView.setTag(holder);
        } else {
            // If view is not null then holder has been initialized previously. No need to inflate again.
            Object tag = rowView.getTag();
            // A recycled row always carries the holder set at inflation. A row without a tag
            // throws here.
            tag.getClass();
            holder = (TextViewHolder) tag;
        }
        Object item = holder.textView;
        item.getClass();
        TextView view2 = (TextView) item;
        view2.setText(template.title);

        return rowView;
    }


}
