// Stand-in for the maker's app library (com.lordavia.core.service): a draw prize recommending one of the
// maker's apps (name and description resources, icon, package).
package com.lordavia.core.service.coupon;

public class AppItem extends CouponItem {
    private int name;
    private int description;
    private int icon;
    private String packageName;

    public AppItem(int iconRes, int titleRes, int weight) {
        super(iconRes, titleRes, weight);
    }

    public int getName() {
        return name;
    }

    public void setName(int name) {
        this.name = name;
    }

    public int getDescription() {
        return description;
    }

    public void setDescription(int description) {
        this.description = description;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
