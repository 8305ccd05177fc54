/*
 * Orders cart items by numeric city id, smallest first, so "3" comes before "12". Ids are parsed
 * on every compare, so each must be an integer string.
 */
package com.dornerex.store.aty.main.fragment;

import com.dornerex.store.model.ShopCar;

import java.util.Comparator;

class CityIdComparator implements Comparator<ShopCar> {
    final CarFragment fragment;

    CityIdComparator(CarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(ShopCar lhs, ShopCar rhs) {
        return Integer.parseInt(lhs.getCityid()) - Integer.parseInt(rhs.getCityid());
    }
}
