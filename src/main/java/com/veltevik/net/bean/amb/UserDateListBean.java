/*
 * Models a list of dated entries, each with a place and a list of image items holding id, URL and
 * shoot time; data holds one UserDataList whose list contains the UserDateListData entries. All
 * three nested types are non-static inner classes, so each instance needs an enclosing
 * UserDateListBean.
 */
package com.veltevik.net.bean.amb;

import app.common.util.StringUtils;

import com.veltevik.net.bean.Base;

import java.io.Serializable;
import java.util.ArrayList;

public class UserDateListBean extends Base {

	private UserDataList data;

	public UserDataList getData() {
		return data;
	}

	public void setData(UserDataList data) {
		this.data = data;
	}

	public class UserDataList {
		
		private ArrayList<UserDateListData> list;

		public ArrayList<UserDateListData> getList() {
			return list;
		}

		public void setList(ArrayList<UserDateListData> list) {
			this.list = list;
		}

	}
	public class UserDateListData implements Serializable{
		private String date;
		private String place;
		private ArrayList<ImageDateItems> items;
		public String getDate() {
			return date;
		}
		public ArrayList<ImageDateItems> getItems() {
			return items;
		}
		
		public String getPlace() {
			// Returns the fixed text 未知 in place of place whenever StringUtils.isEmpty reports it
			// empty; the stored field itself is not changed, and setPlace stores its argument as
			// given.
			return StringUtils.isEmpty(place)?"未知":place;
		}
		public void setDate(String date) {
			this.date = date;
		}
		public void setItems(ArrayList<ImageDateItems> items) {
			this.items = items;
		}
		public void setPlace(String place) {
			this.place = place;
		}
		
	}
	public class ImageDateItems implements Serializable{
		private String shootTime;
		private String itemId;
		private String itemUrl;
		public String getItemId() {
			return itemId;
		}
		public String getItemUrl() {
			return itemUrl;
		}
		public String getShootTime() {
			return shootTime;
		}
		public void setItemId(String itemId) {
			this.itemId = itemId;
		}
		public void setItemUrl(String itemUrl) {
			this.itemUrl = itemUrl;
		}
		public void setShootTime(String shootTime) {
			this.shootTime = shootTime;
		}
		
	}

}
