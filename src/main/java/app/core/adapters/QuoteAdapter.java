/*
 * Binds a list of quote strings to rows of the quote_row layout, one row per entry, and reports
 * the list's size as the row count. A tap on a row makes that row's quote the composer's current
 * text by writing to static fields of AddtextActivity, shows it in the preview view and hides the
 * messages list.
 */
package app.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlera.Activities.AddtextActivity;
import com.dorlera.lives.R;

import java.util.ArrayList;

/**
 * One row a template quote. A tap makes the quote the composer's text and shows the preview in
 * place of the list.
 */
public class QuoteAdapter extends RecyclerView.Adapter<QuoteAdapter.QuoteHolder> {
    public Context context;
    /**
     * Held by reference and read by position at bind time, so later changes to this list show only
     * after the adapter is told to refresh.
     */
    public ArrayList<String> quotes;

    public QuoteAdapter(Context context, ArrayList<String> quotes) {
        this.context = context;
        this.quotes = quotes;
    }

    @Override
    public QuoteHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.quote_row, viewGroup, false);
        return new QuoteHolder(v);
    }

    @Override
    public void onBindViewHolder(QuoteHolder holder, int i) {
        // Final so the click listener below can capture this row's quote.
        final String quote = quotes.get(i);
        holder.quoteText.setText(quote);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The static views of AddtextActivity must already be set when a row is tapped, or
                // these calls throw NullPointerException.
                AddtextActivity.previewTextView.setText(quote);
                AddtextActivity.currentText = quote;
                AddtextActivity.previewTextView.setVisibility(View.VISIBLE);
                AddtextActivity.messagesRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }

    public static class QuoteHolder extends RecyclerView.ViewHolder {
        public TextView quoteText;

        public QuoteHolder(View itemView) {
            super(itemView);
            quoteText = itemView.findViewById(R.id.txt_quote);
        }
    }
}
