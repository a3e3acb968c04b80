/*
 * Starts, resumes or pauses VideoPlayerForHome items in a RecyclerView with a LinearLayoutManager,
 * based on how much of each player is on screen. Each private scan walks the visible adapter
 * positions and keeps only items whose holder is an XHolder and whose player_bg card is VISIBLE.
 * An item counts as fully visible when the player's global visible rect is at least as tall as the
 * player. autoPlay picks one fully visible player and starts or resumes it, or pauses the shared
 * GSYVideoManager when none qualifies. pauseVideoWhenScrollToHide finds the first partly visible
 * player and stops it if it is playing.
 */
package com.cyvitra.zybox.util

import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ui.base.XRecyclerViewAdapter
import com.cyvitra.zybox.ui.view.VideoPlayerForHome
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView

//recy滚动停止时，判断当前视频是否完全可见，如果完全可见，那么就自动开启播放
object AutoPlayHelper {

    const val TAG = "AutoPlayHelper"

    /**
     * 自动播放
     */
    fun autoPlay(recyclerView: RecyclerView, newState: Int) {

        Log.e(TAG, "[autoPlay]: newState:${newState}")
        //当前界面,在滚动停止的时候会调用
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            // Dragging and settling states end here, so every scroll-state change can be passed in
            // and only an idle list leads to playback.
            return
        }

        val layoutManager = recyclerView.layoutManager
        // The first/last visible position lookups need a LinearLayoutManager; with any other
        // manager the call does nothing.
        if (layoutManager !is LinearLayoutManager) {
            Log.e(TAG, "[autoPlay]: layoutManager is not linear:")
            return
        }

        //获取当前已完全可见的LivePlayerView,可能存在多个视频组件都可见的情况
        val limitScrollPlayerView = getCompletelyVisibleLivePlayerView(recyclerView)

        // With no fully visible player, the global manager is paused, which also stops a current
        // video that is still partly on screen.
        if (limitScrollPlayerView == null) {
            GSYVideoManager.onPause()
            Log.e(TAG, "[autoPlay]: livePlayerView is null")
            return
        }

        // Nothing new starts when two or more players are fully visible and the last of them in
        // scan order is playing, so a running video is not replaced when another comes fully into
        // view.
        if (isHasTwoorMoreCompletelyVisibleLivePlayerAndPlaying(recyclerView)) {
            Log.e(TAG, "[autoPlay] : 当前有完全可见的视频正在播放")
            return
        }


        val currentState = limitScrollPlayerView.currentState
        Log.e(TAG, "[autoPlay] : currentState:${currentState}")

        // Other states fall through with no call; only PLAYING, PAUSE and NORMAL are handled.
        if (currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
            Log.e(TAG, "[autoPlay]: livePlayerView is playing")
            return
        } else if (currentState == GSYVideoView.CURRENT_STATE_PAUSE) {
            limitScrollPlayerView.onVideoResume(true)
        } else if (currentState == GSYVideoView.CURRENT_STATE_NORMAL) {//显示的是封面图和开始播放按钮
            Log.e(
                TAG,
                "[autoPlay]: livePlayerView resumeVideoPostion:${limitScrollPlayerView.resumeVideoPostion}"
            )
            // seekOnStart has to be set before startPlayLogic so playback begins at the saved
            // position rather than at zero.
            limitScrollPlayerView.seekOnStart = limitScrollPlayerView.resumeVideoPostion
            limitScrollPlayerView.startPlayLogic()
        }
        Log.e(TAG, "[autoPlay]: auto startPlayLogic")

    }


    /**
     * recycleview在滚动条划出屏幕 置为隐藏的时候，就停止播放 .
     * @param recyclerView
     */
    fun pauseVideoWhenScrollToHide(recyclerView: RecyclerView) {

        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            Log.e(TAG, "[pauseVideoWhenScrollToHide]: layoutManager is not linear:")
            return
        }
        // Only the first partly visible player in position order is returned; any others keep
        // their state.
        val completelyVisibleToHide =
            getPlayerViewFromcompletelyVisibleToHide(recyclerView)
        if (completelyVisibleToHide != null) {
            // clickStartIcon toggles playback, so the PLAYING check keeps it from starting a video
            // that was paused or idle.
            if (completelyVisibleToHide.currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                completelyVisibleToHide.clickStartIcon()
            }
        }
    }


    /**
     * 获取当前可视范围内部分可见（未完全可见）的VideoPlayerForHome
     */
    private fun getPlayerViewFromcompletelyVisibleToHide(recyclerView: RecyclerView?): VideoPlayerForHome? {

        if (recyclerView == null) return null
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            Log.e(TAG, "[getPlayerViewFromcompletelyVisibleToHide]: layoutManager is not linear:")
            return null
        }
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        // When nothing is laid out both ends are NO_POSITION (-1); the loop then checks only -1,
        // finds no holder and returns null.
        if (firstVisibleItem > lastVisibleItem) {
            return null
        }
        for (i in firstVisibleItem..lastVisibleItem) {
            val holder = recyclerView.findViewHolderForAdapterPosition(i)
            // Items of other holder types, or whose player_bg card is missing or not VISIBLE, are
            // skipped, so only layouts showing a player take part.
            if (holder !is XRecyclerViewAdapter.XHolder<*, *>) continue
            val cardView = holder.itemView.findViewById<CardView>(R.id.player_bg) ?: continue
            if (cardView.visibility != View.VISIBLE) continue
            // A layout that has player_bg must also contain R.id.player, since the result is used
            // without a null check.
            val player = holder.itemView.findViewById<VideoPlayerForHome>(R.id.player)
            val recto = Rect()
            // getGlobalVisibleRect is false when none of the view is on screen and otherwise gives
            // its clipped on-screen bounds; e.g. a 600px player showing 350px is partial, showing
            // 600px is complete.
            val localVisibleRect: Boolean = player.getGlobalVisibleRect(recto)
            val isNotCompletelyVisible =
                !(localVisibleRect && recto.bottom - recto.top >= player.height)

            //当前部分可见但未完全可见
            if (localVisibleRect && isNotCompletelyVisible) {
                return player
            }
            if (i == lastVisibleItem) break
        }

        return null
    }

    /**
     * 获取当前可视范围内已完全可见的VideoPlayerForHome
     */
    private fun getCompletelyVisibleLivePlayerView(recyclerView: RecyclerView?): VideoPlayerForHome? {
        if (recyclerView == null) {
            return null
        }
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            Log.e(TAG, "[getLivePlayerView]: layoutManager is not linear:")
            return null
        }
        //当前可视范围内已完全可见的VideoPlayerForHome Collection
        val completelyVisibleLivePlayers = ArrayList<VideoPlayerForHome>()

        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        if (firstVisibleItem <= lastVisibleItem) {
            for (i in firstVisibleItem..lastVisibleItem) {
                val holder = recyclerView.findViewHolderForAdapterPosition(i)
                if (holder !is XRecyclerViewAdapter.XHolder<*, *>) continue
                val cardView = holder.itemView.findViewById<CardView>(R.id.player_bg) ?: continue
                if (cardView.visibility != View.VISIBLE) continue
                val player = holder.itemView.findViewById<VideoPlayerForHome>(R.id.player)
                val recto = Rect()
                val localVisibleRect: Boolean = player.getGlobalVisibleRect(recto)
                val isCompletelyVisible =
                    localVisibleRect && recto.bottom - recto.top >= player.height
                if (isCompletelyVisible) {
                    completelyVisibleLivePlayers.add(player)
                }
                if (i == lastVisibleItem) break
            }
        }

        // One match is returned as is; with several, the first paused one wins so a paused video
        // resumes rather than a fresh one starting, else the topmost is used. E.g. position 3 in
        // NORMAL and 4 in PAUSE, both fully visible, gives 4.
        if (completelyVisibleLivePlayers.size > 0) {
            if (completelyVisibleLivePlayers.size == 1) return completelyVisibleLivePlayers[0]

            //优先取已暂停的视频
            val pausedPlayers = ArrayList<VideoPlayerForHome>()
            for (player in completelyVisibleLivePlayers) {
                if (player.currentState == GSYVideoView.CURRENT_STATE_PAUSE) {
                    pausedPlayers.add(player)
                }
            }

            if (pausedPlayers.isNotEmpty()) {
                return pausedPlayers[0]
            }
            //获取第一个视频进行播放
            return completelyVisibleLivePlayers[0]
        }

        return null
    }


    /**
     * 获取当前可视范围内有两个或者以上已完全可见并且有在播放可以直播
     */
    private fun isHasTwoorMoreCompletelyVisibleLivePlayerAndPlaying(recyclerView: RecyclerView?): Boolean {
        if (recyclerView == null) {
            return false
        }
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) {
            Log.e(TAG, "[getLivePlayerView]: layoutManager is not linear:")
            return false
        }
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        // isplaying is overwritten for each fully visible player, so it reflects only the last one
        // in scan order; e.g. position 2 playing and 3 paused gives false.
        var completelyVisibleLivePlayersCount = 0
        var isplaying = false
        if (firstVisibleItem <= lastVisibleItem) {
            for (i in firstVisibleItem..lastVisibleItem) {
                val holder = recyclerView.findViewHolderForAdapterPosition(i)
                if (holder !is XRecyclerViewAdapter.XHolder<*, *>) continue
                val cardView = holder.itemView.findViewById<CardView>(R.id.player_bg) ?: continue
                if (cardView.visibility != View.VISIBLE) continue
                val player = holder.itemView.findViewById<VideoPlayerForHome>(R.id.player)
                val recto = Rect()
                val localVisibleRect: Boolean = player.getGlobalVisibleRect(recto)
                val isCompletelyVisible =
                    localVisibleRect && recto.bottom - recto.top >= player.height
                if (isCompletelyVisible) {
                    completelyVisibleLivePlayersCount++
                    isplaying = player.currentState == GSYVideoView.CURRENT_STATE_PLAYING
                }
                if (i == lastVisibleItem) break
            }
        }

        // A single fully visible player never yields true here, even while playing; autoPlay then
        // relies on that player's own state check.
        return completelyVisibleLivePlayersCount > 1 && isplaying
    }


}
