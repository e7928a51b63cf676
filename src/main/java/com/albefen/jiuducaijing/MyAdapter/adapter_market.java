/*
 * Renders each Market quote in a platform two-line row. It computes the percent change from the
 * last price and the previous close, both parsed from their strings at bind time. A quote that
 * does not parse still shows its raw fields.
 */
package com.albefen.jiuducaijing.MyAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.albefen.jiuducaijing.Class.Market;

import java.util.ArrayList;
import java.util.Locale;

/** The market list: name and code, then last price, change against the previous close, volume. */
public class adapter_market extends BaseAdapter {
    private final ArrayList<Market> markets;
    private final Context context;

    public adapter_market(ArrayList<Market> markets, Context context) {
        this.markets = markets;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list is read directly, so it must not be null.
        return markets.size();
    }

    @Override
    public Object getItem(int position) {
        return markets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        Market market = markets.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(market.getName() + "  " + market.getSymbol());
        // The change stays empty unless both prices parse and the previous close is non-zero.
        String change = "";
        try {
            double price = Double.parseDouble(market.getNewPrice());
            double close = Double.parseDouble(market.getLastClose());
            // A zero close would divide to an infinite or undefined value, so such a quote shows
            // no change.
            if (close != 0) {
                // The result is signed with two decimals: a price of 10.5 against a close of 10
                // gives 0.5 / 10 * 100 = 5, shown as +5.00%. Locale.US keeps the decimal point a
                // dot.
                change = String.format(Locale.US, "%+.2f%%", (price - close) / close * 100);
            }
        } catch (NumberFormatException | NullPointerException e) {
            // a quote without numbers shows no change
        }
        ((TextView) view.findViewById(android.R.id.text2)).setText(market.getNewPrice() + "  " + change + "  " + market.getVolume());
        return view;
    }
}
