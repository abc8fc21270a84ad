/*
 * Shows one question card per TestCardItems entry in a RecyclerView. Each card is inflated from
 * item_dialog_test_layout, and binding fills the question heading and the two option labels. The
 * adapter keeps a reference to the list, so the caller must notify the adapter before changes to
 * that list appear. Each ViewHolder finds its views once when it is created and gives both options
 * click listeners that only call UiKit.showSwipeGestureInfo.
 */
package com.meldenex.personalitytraittest.adaptors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.meldenex.personalitytraittest.R;
import com.meldenex.personalitytraittest.models.TestCardItems;
import com.meldenex.personalitytraittest.tools.UiKit;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

@SuppressWarnings("FieldCanBeLocal")
public class CardStackAdapter extends RecyclerView.Adapter<CardStackAdapter.ViewHolder> {

    public Context mContext;
    public List<TestCardItems> testCardItems;

    public CardStackAdapter(List<TestCardItems> testCardItems, Context mContext) {
        this.testCardItems = testCardItems;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing false for attachToRoot lets the RecyclerView attach the card itself while the
        // parent's layout params are still applied.
        return new ViewHolder(inflater.inflate(R.layout.item_dialog_test_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position comes from the RecyclerView and is below getItemCount, which reads this
        // same list.
        TestCardItems items = testCardItems.get(position);
        holder.question_heading.setText(items.getQuestion());
        holder.option1.setText(items.getOption1());
        holder.option2.setText(items.getOption2());
    }

    @Override
    public int getItemCount() {
        return testCardItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        MaterialCardView test_material_card;
        private final AppCompatTextView question_heading;
        TextView option1, option2;
        View item_background;

        public ViewHolder(View itemView) {
            super(itemView);
            test_material_card = itemView.findViewById(R.id.test_material_card);
            question_heading = itemView.findViewById(R.id.question_heading);
            option1 = itemView.findViewById(R.id.item_option1);
            option2 = itemView.findViewById(R.id.item_option2);
            item_background = itemView.findViewById(R.id.item_background);

            // The listeners are set here rather than on bind because they use only the clicked
            // view's context, never the bound item, and the tap records no answer.
            option1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiKit.showSwipeGestureInfo(v.getContext());
                }
            });
            option2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UiKit.showSwipeGestureInfo(v.getContext());
                }
            });
        }
    }
}
