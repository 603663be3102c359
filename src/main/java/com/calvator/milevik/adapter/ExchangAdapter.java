/*
 * Shows Exchange records in trade_exchange_item rows with price, price per area, address, area and
 * date, each replaced by "--" when missing or, for numeric fields, not above zero. The list passed
 * in is kept by reference and addExchange appends to it. Rows are normally recycled through an
 * ExchangeViewHolder held in the view tag.
 */
package com.calvator.milevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.bean.Exchange;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;

public class ExchangAdapter extends BaseAdapter {
	 ArrayList<Exchange> exchanges=new ArrayList<Exchange>();
   private LayoutInflater inflater;
   private Boolean recycleDisabled=false;
   private ListView listView;
   
   public ExchangAdapter(Context context,ArrayList<Exchange> exchanges,ListView listView,Boolean recycleDisabled){
	   inflater=LayoutInflater.from(context);
   	      this.exchanges=exchanges;
   	      this.listView=listView;
   	      this.recycleDisabled=recycleDisabled;
   	      
   }
  
   /**
    * Appends to the shared list without notifyDataSetChanged, so the caller must notify before the
    * new row shows; the caller's own list grows as well.
    */
   public void addExchange(Exchange exchange){
       ArrayList<Exchange> addExchanges=new ArrayList<Exchange>();
       addExchanges.add(exchange);
       this.exchanges.addAll(addExchanges);
   }
	@Override
	public int getCount() {
		return exchanges.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the Exchange, so getItem callers receive an Integer.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExchangeViewHolder holder=null;
		// With recycleDisabled true, a new row is always inflated instead of reusing convertView.
		if (convertView == null||recycleDisabled) {
			holder = new ExchangeViewHolder();
            convertView=inflater.inflate(R.layout.trade_exchange_item,null);
            // Views are looked up by id once per inflated row and kept in the holder, so recycled
            // rows skip findViewById.
            holder.priceText=(TextView)convertView.findViewById(R.id.exchangePrice);
            holder.singlePriceText=(TextView)convertView.findViewById(R.id.exchangeSingle);
            holder.addrText=(TextView)convertView.findViewById(R.id.exchangeAddr);
            holder.areaText=(TextView)convertView.findViewById(R.id.exchangeArea);
            holder.dateText=(TextView)convertView.findViewById(R.id.exchangeDate);
            convertView.setTag(holder);
		} else {
			holder = (ExchangeViewHolder) convertView.getTag();
		}
		// The price string is shown as given, with its suffix, only when it parses above zero.
		if(exchanges.get(position).getPrice()!=null&&Utils.str2float(exchanges.get(position).getPrice())>0){
			holder.priceText.setText(exchanges.get(position).getPrice()+"万");
		}else{
			holder.priceText.setText("--");
		}
		
		// The per-area price must also pass Utils.isNumber before parsing, a check the price and
		// area lines do not make.
		if(exchanges.get(position).getSingle()!=null&&Utils.isNumber(exchanges.get(position).getSingle())&&Utils.str2float(exchanges.get(position).getSingle())>0){
			holder.singlePriceText.setText("单价"+exchanges.get(position).getSingle()+"元/平方");
		}else{
			holder.singlePriceText.setText("--");
		}
		
		if(exchanges.get(position).getAddr()!=null){
			holder.addrText.setText(exchanges.get(position).getAddr());
		}else{
			holder.addrText.setText("--");
		}
		
		if(exchanges.get(position).getArea()!=null&&Utils.str2float(exchanges.get(position).getArea())>0){
			holder.areaText.setText(exchanges.get(position).getArea()+"平米");
		}else{
    		holder.areaText.setText("--");
    	}
		
		// Address and date only need to be non-null, so an empty string shows as empty rather than
		// as "--".
		if(exchanges.get(position).getExDate()!=null){
			holder.dateText.setText(exchanges.get(position).getExDate());
		}else{
    		holder.dateText.setText("--");
    	}
		return convertView;
	}

}
