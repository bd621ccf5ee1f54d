// Stands in for MagicIndicator's IMeasurablePagerTitleView: a tab title that says where its
// content (the text) lies, for indicators that fit the content.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
