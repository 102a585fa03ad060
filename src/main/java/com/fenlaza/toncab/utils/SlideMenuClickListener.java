package com.fenlaza.toncab.utils;

import com.fenlaza.toncab.model.NavDrawerItem;

public interface SlideMenuClickListener {

     public void onItemClick(NavDrawerItem menuType);

}
