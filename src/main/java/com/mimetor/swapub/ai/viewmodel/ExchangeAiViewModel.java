/*
 * Gives the screen AI match data by passing user and match ids to the repository, which returns
 * LiveData, and offers helpers that split and order the loaded lists. The two split helpers look
 * only at the length of each item's first pair path: a length of one goes to one list and more
 * than one to the other. The sort helper returns a new list ordered by descending score.
 * setContext only forwards the Context to the repository.
 */
package com.mimetor.swapub.ai.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mimetor.swapub.ai.model.AiMatchChangeList;
import com.mimetor.swapub.ai.model.ExchangeAiDatas;
import com.mimetor.swapub.ai.repository.ExchangeAiRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ExchangeAiViewModel extends ViewModel {

    public final ExchangeAiRepository repository;

    public ExchangeAiViewModel(ExchangeAiRepository repository) {
        this.repository = repository;
    }

    public void setContext(Context context) {
        repository.setContext(context);
    }

    /**
     * 取得使用者的AI銜接列表
     * @param showDetailMatch boolean
     * @return MutableLiveData<ArrayList<ExchangeAiDatas>>
     */
    public MutableLiveData<ArrayList<ExchangeAiDatas>> getUserMatch(String appUserId, boolean showDetailMatch) {
        return repository.getUserMatch(appUserId, showDetailMatch);
    }

    /**
     * 取得歷史AI搜尋結果
     * @return MutableLiveData<ArrayList<ExchangeAiDatas>>
     */
    public MutableLiveData<ArrayList<ExchangeAiDatas>> getUserMatchHistory(String appUserId) {
        return repository.getUserMatchHistory(appUserId);
    }

    /**
     * request search match change list
     * @param appUserId userID
     * @param subOfferId 選取的商品ID
     * @return MutableLiveData<ArrayList<AiMatchChangeList>>
     */
    public MutableLiveData<ArrayList<AiMatchChangeList>> getAIMatchChangeList(String appUserId, String subOfferId) {
        return repository.getAIMatchChangeList(appUserId, subOfferId);
    }

    /**
     * 取得特定銜接ID的換貨途徑
     * @param matchId matchId
     * @return MutableLiveData<ArrayList<ExchangeAiDatas>>
     */
    public MutableLiveData<ArrayList<ExchangeAiDatas>> getAIMatchChangePath(String matchId) {
        return repository.getAIMatchChangePath(matchId);
    }


    /**
     * 搜尋比經過一次銜接
     * @param datas List<ExchangeAiDatas>
     * @return ArrayList<ExchangeAiDatas>
     */
    public ArrayList<ExchangeAiDatas> productPairSortByOne(List<ExchangeAiDatas> datas) {
        ArrayList<ExchangeAiDatas> result = new ArrayList<>();
        for (ExchangeAiDatas data : datas) {
            // Only the first path is checked, and get(0) is unguarded, so an item with an empty
            // pairPaths list throws IndexOutOfBoundsException here.
            if (data.getPairPaths().get(0).size() == 1) {
                result.add(data);
            }
        }
        return result;
    }

    /**
     * 搜尋比經過一次以上銜接
     * @param datas List<ExchangeAiDatas>
     * @return ArrayList<ExchangeAiDatas>
     */
    public ArrayList<ExchangeAiDatas> productPairSortByMore(List<ExchangeAiDatas> datas) {
        ArrayList<ExchangeAiDatas> result = new ArrayList<>();
        for (ExchangeAiDatas data : datas) {
            // This is the complement of productPairSortByOne, except that a first path of size 0
            // lands in neither list. For example, first-path sizes [1, 3, 0] give [item1] from
            // ByOne and [item2] from ByMore.
            if (data.getPairPaths().get(0).size() > 1) {
                result.add(data);
            }
        }
        return result;
    }

    /**
     * 依分數由高至低排序
     * @param dataList ArrayList<ExchangeAiDatas>
     * @return ArrayList<ExchangeAiDatas>
     */
    public ArrayList<ExchangeAiDatas> dateSort(ArrayList<ExchangeAiDatas> dataList) {
        // Sorting a copied array leaves the caller's list unchanged. Arrays.sort on objects is
        // stable, so items with equal scores keep their input order.
        ExchangeAiDatas[] datas = dataList.toArray(new ExchangeAiDatas[dataList.size()]);
        Arrays.sort(datas, comparator);
        ArrayList<ExchangeAiDatas> result = new ArrayList<>();
        Collections.addAll(result, datas);
        return result;
    }

    /**
     * Reverses numeric order so higher scores come first: scores 5 and 3 give -1, placing 5 before
     * 3. Any exception thrown while reading scores is printed, and the pair is treated as equal.
     */
    private final Comparator<ExchangeAiDatas> comparator = (o1, o2) -> {
        try {
            if (o1.getScore() < o2.getScore()) {
                return 1;
            } else if (o1.getScore() > o2.getScore()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    };
}
