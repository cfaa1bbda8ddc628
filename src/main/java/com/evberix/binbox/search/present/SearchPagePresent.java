/*
 * Sends the search screen's two network requests, keyword suggestions and goods results, and hands
 * each response to the bound view. Both requests are built the same way: the product name plus
 * either the given box code or, when it is empty, the current latitude and longitude from
 * LocationUtils. Each kind keeps its current observer in a field, so a newer call cancels the
 * older request of the same kind. Starting a result search also cancels any pending suggestion
 * request, so the view only sees the latest answer.
 */
package com.evberix.binbox.search.present;

import android.content.Context;
import android.text.TextUtils;

import com.quaviro.bdmaphelper.LocationUtils;
import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.evberix.binbox.data.entity.SearchKeyEntity;
import com.evberix.binbox.data.entity.SearchKeyList;
import com.evberix.binbox.data.entity.SearchResultList;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.search.contract.SearchPageContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class SearchPagePresent extends BasePresenterImpl<SearchPageContract.view> implements SearchPageContract.present {

    /**
     * Observer of the latest suggestion request; replaced on every getKeyList call and cancelled
     * by getKeyList, getSearchResult and cancelSearchKeyList.
     */
    private BaseObserver<SearchKeyList> mObserverSearchKeyList;
    private BaseObserver<SearchResultList> mObserverSearchResult;

    public SearchPagePresent(SearchPageContract.view bindingView) {
        super(bindingView);
    }

    @Override
    public void getKeyList(Context context, String productName,String boxCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("productName", productName);


        // A box code narrows the query to that box; without one the server gets the location
        // instead, e.g. ("milk", "") sends productName, latitude and longitude, while ("milk",
        // "B1") sends productName and boxCode.
        if (TextUtils.isEmpty(boxCode)) {
            map.put("latitude", LocationUtils.getInstance().getBD2GDLatitudeStr());
            map.put("longitude", LocationUtils.getInstance().getBD2GDLongitudeStr());
        } else {
            map.put("boxCode",boxCode);
        }
        if (mObserverSearchKeyList != null)
            mObserverSearchKeyList.cancelRequest();
        mObserverSearchKeyList = new BaseObserver<SearchKeyList>() {

            @Override
            protected void onHandleSuccess(SearchKeyList searchKeyList) {
                // A null body and an error both reach the view as a null list, so the view has one
                // empty case to handle.
                if (searchKeyList != null)
                    view.showKeyList(searchKeyList.getProductList());
                else
                    view.showKeyList(null);
            }

            @Override
            protected void onHandleError(String msg, int code) {
                super.onHandleError(msg, code);
                view.showKeyList(null);
            }
        };
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).getSearchKeyList(map);
        RetrofitFactory.getInstance().toSubscriber(context, observable, mObserverSearchKeyList);
    }


    @Override
    public void getSearchResult(Context context, SearchKeyEntity keyEntity, String boxCode) {
        // Stops a pending suggestion request so its reply cannot reach the view after the results.
        cancelSearchKeyList();
        Map<String, Object> map = new HashMap<>();
        map.put("productName", keyEntity.getProductName());
        // barCode is only sent when the chosen keyword carries one.
        if (!TextUtils.isEmpty(keyEntity.getBarCode())) {
            map.put("barCode", keyEntity.getBarCode());
        }
        if (TextUtils.isEmpty(boxCode)) {
            map.put("latitude", LocationUtils.getInstance().getBD2GDLatitudeStr());
            map.put("longitude", LocationUtils.getInstance().getBD2GDLongitudeStr());
        } else {
            map.put("boxCode",boxCode);
        }

        if (mObserverSearchResult != null)
            mObserverSearchResult.cancelRequest();
        mObserverSearchResult = new BaseObserver<SearchResultList>() {

            @Override
            protected void onHandleSuccess(SearchResultList resultList) {
                 if(resultList!= null){
                     view.showResultList(resultList.getBoxproductList(),resultList.getNationId());
                 }else{
                     // nationId 0 is passed whenever no result list exists, both here and on
                     // error.
                     view.showResultList(null,0);
                 }
            }

            @Override
            protected void onHandleError(String msg, int code) {
                super.onHandleError(msg, code);
                view.showResultList(null,0);
            }
        };
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).getSearchResult(map);
        RetrofitFactory.getInstance().toSubscriber(context, observable, mObserverSearchResult);
    }


    public void cancelSearchKeyList() {
        if (mObserverSearchKeyList != null) {
            mObserverSearchKeyList.cancelRequest();
        }
    }

}
