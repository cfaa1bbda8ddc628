/*
 * Defines the two sides of the search screen: the presenter takes a product name plus an optional
 * box code and fetches keyword suggestions or matching goods, and the view receives those lists,
 * with a null list meaning no data.
 */
package com.evberix.binbox.search.contract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;
import com.evberix.binbox.data.entity.SearchKeyEntity;
import com.evberix.binbox.data.entity.SearchResultList;

import java.util.List;

public interface SearchPageContract {

    interface view extends BaseView{
        void showKeyList(List<SearchKeyEntity> keyEntityList);

        void showResultList(List<SearchResultList.BoxGoodsEntity> boxGoodsEntities, int nationId);
    }

    interface present extends BasePresenter{

        void getKeyList(Context context,String productName,String varCode);

        void getSearchResult(Context context,SearchKeyEntity keyEntity,String varCode);
    }
}
