/*
 * Feeds a list of notes to an AdapterView, one row per entry in the supplied list. Rows reuse the
 * views the AdapterView passes back. A ViewHolder is stored as the view tag, so lookups happen
 * only when a row is first inflated. Each row shows title, message, status and date, and the
 * status background colour is picked from the label string.
 */
package com.elnorix.noteme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class NotesAdapter extends BaseAdapter {
    Context context;
    List<Notes> list;
    LayoutInflater layoutInflater;
    public NotesAdapter( Context context, List<Notes> list) {
        this.context=context;
        this.list=list;
        layoutInflater=LayoutInflater.from(context);

    }


    @Override
    public int getCount() {
        // Counts and items are read straight from the list passed to the constructor.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means no row is available to recycle, so one is inflated and its four text
        // views are cached in a new holder.
        if (view==null){
            view=layoutInflater.inflate(R.layout.note_layout,viewGroup,false);

            viewHolder=new ViewHolder();

            viewHolder.txt_title=view.findViewById(R.id.txt_title);
            viewHolder.txt_message=view.findViewById(R.id.txt_message);
            viewHolder.txt_status=view.findViewById(R.id.txt_status);
            viewHolder.txt_date=view.findViewById(R.id.txt_date);

            view.setTag(viewHolder);

        }else {
            viewHolder=(ViewHolder) view.getTag();
        }

        Notes notes=(Notes) getItem(position);
        viewHolder.txt_title.setText(notes.getTitle());
        viewHolder.txt_message.setText(notes.getMessage());
        viewHolder.txt_status.setText(notes.getStatus());
        viewHolder.txt_date.setText(notes.getDate());

        // Colours are chosen by exact, case-sensitive status strings that match the ones the add
        // and edit screens store.
        if (notes.getStatus().equals("Completed")){
            viewHolder.txt_status.setBackgroundResource(R.drawable.rounded_green);
        }else if (notes.getStatus().equals("Pending")){
            viewHolder.txt_status.setBackgroundResource(R.drawable.rounded_yellow);
        }else if (notes.getStatus().equals("Argent")){
            viewHolder.txt_status.setBackgroundResource(R.drawable.rounded_red);
        }else if (notes.getStatus().equals("Task")){
            viewHolder.txt_status.setBackgroundResource(R.drawable.rounded_purple);
        }else if (notes.getStatus().equals("Event")){
            viewHolder.txt_status.setBackgroundResource(R.drawable.rounded_brown);
        }else if (notes.getStatus().equals("Important")){
            viewHolder.txt_status.setBackgroundResource(R.drawable.rounded_violet);
        }

        return view;
    }



   /**
    * Caches the row's text views so scrolling avoids repeated findViewById calls.
    */
   static class ViewHolder{
        TextView txt_title,txt_message,txt_status,txt_date;
    }
}
