/*
 * Lists player names, where tapping a row hands that name to the constructor's callback.
 * update(list) copies the given names into the adapter's own list and redraws all rows.
 */
package com.ralravio.cap.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import com.ralravio.cap.R

class PlayerAdapter(
    private val onClickListener: (player: String) -> Unit,
) : RecyclerView.Adapter<PlayerAdapter.PlayerViewHolder>() {

    /**
     * Duplicate names are allowed and each gets its own row, but the callback receives only the
     * string, so equal names cannot be told apart.
     */
    private val players = mutableListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        return PlayerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_player, parent, false)
        )
    }

    override fun onBindViewHolder(playerViewHolder: PlayerViewHolder, position: Int) {
        playerViewHolder.update(players[position], onClickListener)
    }

    override fun getItemCount() = players.size

    class PlayerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun update(player: String, clickListener: (player: String) -> Unit) {
            itemView.apply {
                findViewById<MaterialTextView>(R.id.tvPlayerName).text = player
                // Reattached on each bind because the holder may previously have shown a different
                // player.
                findViewById<LinearLayout>(R.id.root).setOnClickListener {
                    clickListener(player)
                }
            }
        }
    }

    fun update(list: List<String>) {
        this.players.clear()
        this.players.addAll(list)
        // Without a diff, every row is rebound after each replacement.
        notifyDataSetChanged()
    }
}
