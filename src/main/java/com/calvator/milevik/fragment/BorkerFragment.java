/*
 * Shows the contact for a house listing from the "values" argument: name, phone, photo, and either
 * an owner label or the agency and shop names, with a level icon for agents. Tapping the call row
 * opens the dialer with the listed phone number.
 */
package com.calvator.milevik.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.base.BaseFragment;
import com.calvator.milevik.bean.HouseDetailResultBean;
import com.calvator.milevik.net.ApiClient;
import com.calvator.milevik.utils.Utils;

public class BorkerFragment extends BaseFragment {
	private TextView linkManText;
	private TextView linkTelText;
	private ImageView vipIcon;
	private RelativeLayout callLayout;
	private TextView custTypeText;
	private TextView companyText;
	private ImageView photoView;
	private Drawable levelDrawable;
	HouseDetailResultBean houseDetail = new HouseDetailResultBean();
	int type;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.borker_fragment, container, false);

			linkManText = (TextView) rootView.findViewById(R.id.linkmanText);
			linkTelText = (TextView) rootView.findViewById(R.id.linktelText);
			companyText = (TextView) rootView.findViewById(R.id.companyText);
			photoView = (ImageView) rootView.findViewById(R.id.photoView);
			custTypeText = (TextView) rootView.findViewById(R.id.custTypeText);
			vipIcon = (ImageView) rootView.findViewById(R.id.vipIcon);
			callLayout = (RelativeLayout) rootView.findViewById(R.id.call_borker);

			Bundle bd = getArguments();// 获取Activity传过来的值
			houseDetail = (HouseDetailResultBean) bd.get("values");
			type = bd.getInt("type");
			String typeLog = "-------type--------"+type;

			// Only a positive level gets an icon; setCompoundDrawables draws a drawable within its
			// bounds, so they are set here to its minimum size.
			if (houseDetail.getLevel() > 0) {
				levelDrawable = Utils.getLevelImg(houseDetail.getLevel(), levelDrawable, getActivity());
				levelDrawable.setBounds(0, 0, levelDrawable.getMinimumWidth(), levelDrawable.getMinimumHeight());
			}

			// Customer type 1 gets the owner label and hides the VIP icon and company line; other
			// types show company and shop joined by two spaces, or the company alone when the shop
			// is missing.
			if (houseDetail.getCustType() == 1) {
				custTypeText.setText("房东");
				vipIcon.setVisibility(View.GONE);
				companyText.setVisibility(View.GONE);
			} else {
				if (houseDetail.getCompanyName() != null) {
					if (houseDetail.getCompanyName() != null && houseDetail.getShopName() != null) {
						companyText.setText(houseDetail.getCompanyName() + "  " + houseDetail.getShopName());
					} else {
						companyText.setText(houseDetail.getCompanyName());
					}
				}
			}
			if (houseDetail.getLinkMan() != null) {
				linkManText.setText(houseDetail.getLinkMan());
				// The icon appears only for type 2; if the level was not positive, levelDrawable
				// is still null and no icon is drawn.
				if (houseDetail.getCustType() == 2) {
					linkManText.setCompoundDrawables(null, null, levelDrawable, null);// 中介级别小图标
				}

			}
			if (houseDetail.getLinkTel() != null) {
				linkTelText.setText(houseDetail.getLinkTel());
			}

			if (houseDetail.getPhoto() != null) {
				// Every "s" in the photo path is replaced with "m" before the image is loaded from
				// the server.
				Utils.showmap(ApiClient.getServerUrl() + houseDetail.getPhoto().replace("s", "m"), photoView,
						getActivity());
			}

			callLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					StringBuffer sb = new StringBuffer();
					sb.append("tel:").append(houseDetail.getLinkTel());
					// ACTION_DIAL only fills the number into the dialer; the user still places the
					// call.
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(sb.toString()));
					getActivity().startActivity(intent);

				}
			});

		}

		return rootView;
	}

}
