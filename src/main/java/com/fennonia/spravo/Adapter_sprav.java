/*
 * Shows a list of Model items as rows that display each title; tapping a row makes the host
 * activity show a DesSpravo screen built from that item's text and its start and end images. The
 * list and activity are kept from construction, and the activity must be a MainActivity for the
 * click cast to succeed.
 */
package com.fennonia.spravo;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class Adapter_sprav extends RecyclerView.Adapter<Adapter_sprav.ViewHolder> {

    private List<Model> posts;
    private Activity ac;

    public Adapter_sprav(List<Model> posts, Activity ac) {
        this.posts = posts;
        this.ac = ac;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to RecyclerView, while parent still supplies
        // layout params.
        View listItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder view, final int position) {

        view.title.setText(posts.get(position).getTitle());
        // The click reads posts.get(position) at tap time with the bound position, so the list
        // must still hold that index then.
        view.block.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MainActivity) ac).displayView_not_back(new DesSpravo("",posts.get(position).getText(),posts.get(position).getStart_image(),posts.get(position).getEnd_image()));

            }
        });
    }

    @Override
    public int getItemCount() {
        return posts == null ? 0 : posts.size(); //Количество элементов в списке
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        TextView title;

        RelativeLayout block;

        public ViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            block = itemView.findViewById(R.id.block);
        }
    }
}
