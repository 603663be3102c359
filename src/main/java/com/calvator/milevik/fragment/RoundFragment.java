/*
 * Fills the surroundings card of a house or building page from the fragment arguments and makes
 * each text block fold and unfold on tap. Style 1 reads a HouseDetailResultBean under values and
 * style 2 a BuildingDetailResultBean under build; either one supplies bus and subway lines, which
 * animateToggle shows. The RoundInfoResultBean under round then fills the school, medical and
 * shopping rows by type name, and every other type is added to one HTML block; these rows use
 * bindToggle. Both helpers use collapsedLines lines as the folded height and the full line count
 * as the open height. They turn the caret view 180 degrees to show the state.
 */
package com.calvator.milevik.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseFragment;
import com.calvator.milevik.bean.BuildingDetailResultBean;
import com.calvator.milevik.bean.HouseDetailResultBean;
import com.calvator.milevik.bean.Item;
import com.calvator.milevik.bean.RoundInfoResultBean;
import com.calvator.milevik.utils.Utils;

import java.util.ArrayList;

public class RoundFragment extends BaseFragment {
	private TextView transportText;
	private TextView schoolText;
	private TextView schoolText2;
	private TextView medicalText;
	private TextView shoppingText;
	private LinearLayout transportLayout;
	private RelativeLayout transportContainer;
	private View transportDivider;
	/**
	 * Starts empty so that the subway lines can be appended with +=, and the length check can tell
	 * whether bus lines came first.
	 */
	private String busLinesText="";
	private LinearLayout schoolLayout;
	private RelativeLayout schoolContainer;
	private View schoolDivider2;
	/**
	 * Names accumulate across every round-info entry of the school type, each followed by two
	 * spaces. Medical and shopping names get three spaces.
	 */
	private String schoolNames="";
	private LinearLayout medicalLayout;
	private RelativeLayout medicalContainer;
	private View medicalDivider;
	private String medicalNames="";
	private LinearLayout shoppingLayout;
	private RelativeLayout shoppingContainer;
	private View shoppingDivider;
	private String shoppingNames="";
	private LinearLayout otherLayout;
	private RelativeLayout otherContainer;
	private View schoolDivider;
	/**
	 * Built up across all types that are not school, medical or shopping, so each such type is
	 * appended after the ones before it.
	 */
	private String otherHtml="";
	private TextView titleText;
	private int style;
	/**
	 * Opens the text from its current height to its full line count over 350 ms, then lets taps
	 * fold and unfold it. Unlike bindToggle, the first tap folds.
	 */
	private void animateToggle (final RelativeLayout container, final TextView textView, final View caret){
		 // Posted so that the height and line count are read after the text has been laid out.
		 textView.post(new Runnable() {
		 public void run() {
		 final int collapsedHt =  textView.getHeight();
		 // Example: a 3-line text with 40 px lines, laid out 40 px tall, grows by 80 px, from 40
		 // to 120.
		 final int expandBy =  textView.getLineHeight() * textView.getLineCount() - collapsedHt;
		 final RotateAnimation initialCaretRot = new RotateAnimation(0.0f, 180.0f,
		          Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		 final int duration = 350;
		 initialCaretRot.setDuration(duration);
		 // setFillAfter keeps the caret turned after the animation ends instead of letting it snap
		 // back.
		 initialCaretRot.setFillAfter(true);
		 caret.startAnimation(initialCaretRot);

		 Animation t_a=new Animation(){
		 @Override  
		 protected void applyTransformation(float interpolatedTime, Transformation t) {  
		 // The height is interpolated each frame, so halfway through, the example above is at 40 +
		 // 40 = 80 px.
		 LayoutParams lp =  textView.getLayoutParams();
		  lp.height=collapsedHt+ (int) (expandBy*interpolatedTime);
		  textView.setLayoutParams(lp);
		 }  
		 };
		 t_a.setDuration(duration);
		  textView.clearAnimation();  
		  textView.startAnimation(t_a);
		  // Posted, so this check runs after the listener below has been set. It can then remove
		  // that listener when the text has no more lines than the folded size.
		  textView.post(new Runnable() {
		  public void run() {
		   // nothing to fold when all lines already fit
		   if (textView.getLineCount() <= collapsedLines)
		   {
		    container.setOnClickListener(null);
		   }
		   }
		  });
		  container.setOnClickListener(new OnClickListener() {
		   // Starts true because the text was just opened.
		   private boolean expanded = true;
		   public void onClick(View v) {
		    // fold or unfold the text and turn the caret to match
		    expanded = !expanded;
		    textView.setHeight(textView.getLineHeight() * (expanded ? textView.getLineCount() : collapsedLines));
		    RotateAnimation caretRot = expanded
		      ? new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
		      : new RotateAnimation(180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		    caretRot.setDuration(350);
		    caretRot.setFillAfter(true);
		    caret.startAnimation(caretRot);
		   }
		  });
		 }});
	}
	/**
	 * Folds the text at once to collapsedLines lines and lets taps unfold it to the full line
	 * count. The posted check runs after the listener is set and drops it when the text already
	 * fits.
	 */
	private void bindToggle(final RelativeLayout container, final TextView textView, final View caret){
	 		textView.setHeight( textView.getLineHeight() * collapsedLines);
	 		textView.post(new Runnable() {
	 			public void run() {
	 				// nothing to unfold when all lines already fit
	 				if (textView.getLineCount() <= collapsedLines){
	 				container.setOnClickListener(null);}
	 				}
	 				});
	 				container.setOnClickListener(new OnClickListener(){
	 				private boolean expanded = false;
	 				public void onClick(View v){
	 					// unfold or fold the text and turn the caret to match
	 					expanded = !expanded;
	 					textView.setHeight(textView.getLineHeight() * (expanded ? textView.getLineCount() : collapsedLines));
	 					RotateAnimation caretRot = expanded
	 						? new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
	 						: new RotateAnimation(180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	 					caretRot.setDuration(350);
	 					caretRot.setFillAfter(true);
	 					caret.startAnimation(caretRot);
	 				}});

	}
	 /**
	  * Lines shown while folded, used by both helpers. At 0, a folded block has a height of 0.
	  */
	 int collapsedLines=0;
	 RoundInfoResultBean roundInfo = new RoundInfoResultBean();
		HouseDetailResultBean houseDetail = new HouseDetailResultBean();
		BuildingDetailResultBean buildingDetail = new BuildingDetailResultBean();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if(rootView == null)
		{
		rootView   = inflater.inflate(R.layout.fragment_round, container,false);
		transportLayout = (LinearLayout) rootView.findViewById(R.id.fragment_round_layout_bus);
		transportContainer = (RelativeLayout) rootView .findViewById(R.id.fragment_round_tv_bus_layout);
		transportText = (TextView) rootView.findViewById(R.id.fragment_round_tv_bus);
		 transportDivider =  rootView.findViewById(R.id.fragment_round_tv_bus_divider);
		
		schoolLayout = (LinearLayout) rootView.findViewById(R.id.fragment_round_layout_school);
		schoolContainer = (RelativeLayout) rootView .findViewById(R.id.fragment_round_tv_school_container);
		schoolText2 = (TextView) rootView.findViewById(R.id.fragment_round_tv_school2);
		 schoolDivider2 =  rootView.findViewById(R.id.fragment_round_tv_school_divider2);
		
		
		medicalLayout = (LinearLayout) rootView.findViewById(R.id.fragment_round_layout_hospital);
		medicalContainer = (RelativeLayout) rootView .findViewById(R.id.fragment_round_tv_hospital_container);
		medicalText = (TextView) rootView.findViewById(R.id.fragment_round_tv_hospital);
		 medicalDivider =  rootView.findViewById(R.id.fragment_round_tv_hospital_divider);
	
		shoppingLayout = (LinearLayout) rootView.findViewById(R.id.fragment_round_layout_shopping);
		shoppingContainer = (RelativeLayout) rootView .findViewById(R.id.fragment_round_tv_shopping_container);
		shoppingText = (TextView) rootView.findViewById(R.id.fragment_round_tv_shopping);
		 shoppingDivider =  rootView.findViewById(R.id.fragment_round_tv_shopping_divider);
			otherLayout = (LinearLayout) rootView.findViewById(R.id.fragment_round_layout_other);
		otherContainer = (RelativeLayout) rootView.findViewById(R.id.fragment_round_tv_other_container);
	    schoolText = (TextView) rootView.findViewById(R.id.fragment_round_tv_other);
		 schoolDivider =  rootView.findViewById(R.id.fragment_round_tv_other_divider);
		 titleText = (TextView) rootView.findViewById(R.id.fragment_round_tv_title);
		 // The arguments must hold style and a RoundInfoResultBean under round. round is read for
		 // every style, and the transport lines only for styles 1 and 2.
		 Bundle bundle = getArguments();
		 style = bundle.getInt("style");
		 roundInfo = (RoundInfoResultBean) bundle.get("round");
		 if(style == 1)
			{
				houseDetail = (HouseDetailResultBean) bundle.get("values");
				if(houseDetail.getBusLines() != null)
				{
				// Each "、" between line names becomes three spaces, as between the bus and the
				// subway lines.
				busLinesText = houseDetail.getBusLines().replace("、","   ");
				}
				if(houseDetail.getSubWayLines() != null)
				{
				// Example: bus 1、2 becomes 1   2, then subway L1 is added after three spaces,
				// giving 1   2   L1. With no bus lines, the subway lines start the text.
				busLinesText += (busLinesText.length() > 0 ? "   " : "") + houseDetail.getSubWayLines().replace("、","   ");
				}
				// The transport row is made visible only when some line text resulted.
				if(!Utils.isNullOrEmpty(busLinesText))
				{
					transportLayout.setVisibility(View.VISIBLE);
					transportText.setText(busLinesText);
					animateToggle(transportContainer,transportText, transportDivider);
				}
			}
			if(style == 2)
			{
				buildingDetail = (BuildingDetailResultBean) bundle.get("build");
				if(buildingDetail.getBusLines() != null)
				{
				busLinesText = buildingDetail.getBusLines().replace("、","   ");
				}
				if(buildingDetail.getSubWayLines() != null)
				{
				busLinesText += (busLinesText.length() > 0 ? "   " : "") + buildingDetail.getSubWayLines().replace("、","   ");
				}
				if(!Utils.isNullOrEmpty(busLinesText))
				{
					transportLayout.setVisibility(View.VISIBLE);
					transportText.setText(busLinesText);
					animateToggle(transportContainer,transportText, transportDivider);					
				}
			}
			if(roundInfo.getRoundInfos() != null)
			{
				// Each entry is matched by its type text. When one of the three named types fills
				// its row, bindToggle is called again, which replaces that row's previous
				// listener.
				for(int i = 0;i < roundInfo.getRoundInfos().size();i++)
				{
					if(roundInfo.getRoundInfos().get(i).getType().equals("学校"))
					{
						schoolLayout.setVisibility(View.VISIBLE);
						for(int j = 0;j < roundInfo.getRoundInfos().get(i).getItems().size();j++)
						{
							schoolNames += roundInfo.getRoundInfos().get(i).getItems().get(j).getName()+"  ";
						}
						schoolText2.setText(schoolNames);
						bindToggle(schoolContainer,schoolText2, schoolDivider2);	
					}
					else if(roundInfo.getRoundInfos().get(i).getType().equals("医疗"))
					{
						medicalLayout.setVisibility(View.VISIBLE);
						for(int j = 0;j < roundInfo.getRoundInfos().get(i).getItems().size();j++)
						{
							medicalNames += roundInfo.getRoundInfos().get(i).getItems().get(j).getName()+"   ";
						}
						medicalText.setText(medicalNames);
						bindToggle(medicalContainer,medicalText, medicalDivider);	
					}
					else if(roundInfo.getRoundInfos().get(i).getType().equals("购物"))
					{
						shoppingLayout.setVisibility(View.VISIBLE);
						for(int j = 0;j < roundInfo.getRoundInfos().get(i).getItems().size();j++)
						{
							shoppingNames += roundInfo.getRoundInfos().get(i).getItems().get(j).getName()+"   ";
						}
						shoppingText.setText(shoppingNames);
						bindToggle(shoppingContainer,shoppingText, shoppingDivider);	
					}
					else
					{
						otherLayout.setVisibility(View.VISIBLE);
							// Each other type becomes a green heading line followed by its item
							// names in black, separated by three non-breaking spaces, with a blank
							// line before the next type.
							String firstString="<font color ='#22ba3f'  >"+roundInfo.getRoundInfos().get(i).getType()+"</font><br>";
							String secString="";
							ArrayList<Item> items = new ArrayList<Item>();
							items=roundInfo.getRoundInfos().get(i).getItems();
							for(int l=0;l<items.size();l++){
								secString = secString+"<font color = '#000000'>"  + items.get(l).getName()+"</font>"+"&nbsp;&nbsp;&nbsp;";
							}
							
								otherHtml=otherHtml+firstString+secString+"<br><br>";
							
							// The whole HTML built so far is parsed again for each other type, so
							// the text always shows every such type seen up to this point.
							schoolText.setText(Html.fromHtml(otherHtml));	
						bindToggle(otherContainer,schoolText, schoolDivider);
					}	
				}
			}
		
		}
		return rootView;
	}
}
