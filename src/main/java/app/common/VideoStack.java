/*
 * Keeps one shared last-in-first-out stack of Video objects, created on the first getInstance
 * call. The end of the list is the top, so push appends and peek and pop read the last element.
 */
package app.common;

import java.util.ArrayList;

import kr.co.pelvanex.atv.model.Video;

public class VideoStack {

    private static VideoStack instance;
    private ArrayList<Video> videos;

    private VideoStack(){
        videos = new ArrayList<Video>();
    }

    public static VideoStack getInstance(){
        if(instance == null){
            instance = new VideoStack();
        }
        return instance;
    }

    public void clear(){
        videos.clear();
    }

    public Video peek(){
        // peek and pop return null on an empty stack instead of throwing.
        if(this.videos.isEmpty()){
        return null;
        }
        return this.videos.get(this.videos.size()-1);
    }

    public Video pop(){
        if(this.videos.isEmpty()){
            return null;
        }
        Video video = this.videos.get(this.videos.size()-1);
        this.videos.remove(this.videos.size()-1);
        return video;
    }

    public void push(Video video){
        this.videos.add(this.videos.size(), video);
    }


}
