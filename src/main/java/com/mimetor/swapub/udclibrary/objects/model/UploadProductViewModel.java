/*
 * Keeps photo slots, the current selection, the cover index and path, and video state in a
 * ViewModel, so they outlive Activity re-creation. Photos live in a map keyed by slot index from 0
 * to PHOTO_COUNT-1. Every change made through putPhotoInfo, removePhotoInfoMap or setPhotoInfoMap
 * is pushed to the LiveData that addObserve subscribes to. The map and its LiveData are created
 * lazily on first access, so callers need no setup step. getSortedData, mapUri2List and
 * mapPhotoInfo2List turn the sparse slot map into compact, ordered output.
 */
package com.mimetor.swapub.udclibrary.objects.model;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.mimetor.swapub.udclibrary.objects.PhotoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//ViewModel 裡面存放和UI相關的資料，但是不能放onClick/onResume相關內容
//因為ViewModel 當Activity 重新Create 也不受影響
//在Activity的 OnCreate() 每次調用都是不同ViewModel Object，但是只要使用的ViewModelProviders 擁有同一個ViewModelStore 註冊的ViewModel Object 都是一樣的
public class UploadProductViewModel extends ViewModel {

    /**
     * Upper bound of the slot scan in the three conversion methods; keys at or above it are never
     * returned.
     */
    public static int PHOTO_COUNT = 8;

    private MutableLiveData<Map<Integer, PhotoInfo>> mlaPhotoInfoList;
    private Map<Integer, PhotoInfo> photoInfoMap;
    private MutableLiveData<Integer> malCurSelectIndex;
    private Integer curSelectIndex;
    private Integer coverIndex;
    private String coverPath;
    private String videoUri;

    private MutableLiveData<Integer> test = new MutableLiveData<>();

    private boolean isVideo = false;
    /**
     * Set true only by setPhotoInfoMap; putPhotoInfo and removePhotoInfoMap change the map without
     * touching this flag, and callers clear it through setPhotoInfoMapChanged.
     */
    private boolean isPhotoInfoMapChanged = false;

    /**
     * The first call creates the LiveData, creates photoInfoMap if it is still missing and
     * publishes that map.
     */
    private MutableLiveData<Map<Integer, PhotoInfo>> getMlaPhotoInfoMap() {
        if (mlaPhotoInfoList == null) {
            mlaPhotoInfoList = new MutableLiveData<>();
            mlaPhotoInfoList.setValue(getPhotoInfoMap());
        }
        return mlaPhotoInfoList;
    }

    public void addObserve(LifecycleOwner owner, Observer<Map<Integer, PhotoInfo>> observer) {
        // Goes through getMlaPhotoInfoMap, so observing before any photo is added still creates
        // the LiveData and delivers the current map, which may be empty.
        getMlaPhotoInfoMap().observe(owner, observer);
    }

    /**
     * Created on the first setCurSelectIndex call, after curSelectIndex has already been assigned,
     * so it is seeded with the new index and then set to it again.
     */
    private MutableLiveData<Integer> getMlaCurSelectIndex() {
        if (malCurSelectIndex == null) {
            malCurSelectIndex = new MutableLiveData<>();
            malCurSelectIndex.setValue(getCurSelectIndex());
        }
        return malCurSelectIndex;
    }

    public Map<Integer, PhotoInfo> getPhotoInfoMap() {
        if (photoInfoMap == null) {
            photoInfoMap = new HashMap<>();
        }
        return photoInfoMap;
    }

    /**
     * Stores the caller's map reference itself, so later putPhotoInfo and removePhotoInfoMap calls
     * change listMap in place.
     */
    public void setPhotoInfoMap(Map<Integer, PhotoInfo> listMap) {
        photoInfoMap = listMap;
        isPhotoInfoMapChanged = true;
        // If the LiveData does not exist yet, getMlaPhotoInfoMap seeds it with the already
        // replaced map before this setValue sends it again.
        getMlaPhotoInfoMap().setValue(listMap);
    }

    public Integer getCurSelectIndex() {
        if (curSelectIndex == null) {
            curSelectIndex = 0;
        }
        return curSelectIndex;
    }

    public void setCurSelectIndex(Integer index) {
        curSelectIndex = index;
        getMlaCurSelectIndex().setValue(index);
    }

    public void putPhotoInfo(int index, PhotoInfo photoInfo) {
        // Changes the shared map in place, then sets the same reference again so observers are
        // notified; LiveData's setValue must run on the main thread.
        getPhotoInfoMap().put(index, photoInfo);
        // photoInfoMap cannot be null here because getPhotoInfoMap ran on the line before.
        getMlaPhotoInfoMap().setValue(photoInfoMap);
    }

    public void removePhotoInfoMap(int index) {
        // Removing an empty slot still notifies observers.
        getPhotoInfoMap().remove(index);
        getMlaPhotoInfoMap().setValue(photoInfoMap);
    }

    /**
     * Moves the filled slots to consecutive keys from 0 and keeps their order: entries at slots 1,
     * 4 and 6 come out at keys 0, 1 and 2. The result is a new map holding the same PhotoInfo
     * objects, and an unset map gives an empty one.
     */
    public Map<Integer, PhotoInfo> getSortedData() {
        Map<Integer, PhotoInfo> listMap = new HashMap<>();
        if (photoInfoMap != null) {
            int i = 0;
            for (int j = 0; j < PHOTO_COUNT; j++) {
                PhotoInfo photoInfo = photoInfoMap.get(j);
                if (photoInfo != null)
                    listMap.put(i++, photoInfo);
            }
        }
        return listMap;
    }

    /**
     * Gaps are skipped, so entries at slots 0, 2 and 5 give a three-element list in slot order;
     * listMap must not be null.
     */
    public List<String> mapUri2List(Map<Integer, PhotoInfo> listMap) {
        List<String> uriList = new ArrayList<>();
        for (int i = 0; i < PHOTO_COUNT; i++) {
            PhotoInfo info = listMap.get(i);
            if (info != null)
                uriList.add(info.getUriStr());
        }
        return uriList;
    }

    public List<PhotoInfo> mapPhotoInfo2List(Map<Integer, PhotoInfo> listMap) {
        List<PhotoInfo> photoInfoList = new ArrayList<>();
        for (int i = 0; i < PHOTO_COUNT; i++) {
            PhotoInfo info = listMap.get(i);
            if (info != null) {
                // Builds a new PhotoInfo from each entry's fields, so the returned list does not
                // share objects with the map.
                PhotoInfo copyInfo = new PhotoInfo(info.getUriStr(), info.getType(), info.getUri(), info.isAlbum());
                photoInfoList.add(copyInfo);
            }
        }
        return photoInfoList;
    }

    /**
     * Reads as 0 until a cover index is set.
     */
    public Integer getCoverIndex() {
        if (coverIndex == null) {
            coverIndex = 0;
        }
        return coverIndex;
    }

    public void setCoverIndex(Integer coverIndex) {
        this.coverIndex = coverIndex;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public String getVideoUri() {
        return videoUri;
    }

    public void setVideoUri(String videoUri) {
        this.videoUri = videoUri;
    }

    public MutableLiveData<Integer> getTest() {
        return test;
    }

    public boolean isPhotoInfoMapChanged() {
        return isPhotoInfoMapChanged;
    }

    public void setPhotoInfoMapChanged(boolean photoInfoMapChanged) {
        isPhotoInfoMapChanged = photoInfoMapChanged;
    }
}
