/*
 * Shows a list of Language values as rows, each with a localized name, a country flag and a
 * divider bar. Tapping a row passes the lowercase enum name to the callback given to the
 * constructor, for example FR becomes "fr". The adapter keeps its own copy of the items, and
 * update(list) replaces it wholesale. Binding is done by the view holder, which resolves the label
 * and the flag for each language.
 */
package com.ralravio.cap.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.blongho.country_data.World
import com.google.android.material.textview.MaterialTextView
import com.ralravio.cap.R
import com.ralravio.cap.model.Language

class LanguageAdapter(
    private val onClickListener: (language: String) -> Unit,
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    /**
     * Changed only through update(list), which copies the elements in, so later changes to the
     * caller's list do not affect the rows shown.
     */
    private val languages = mutableListOf<Language>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        return LanguageViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false)
        )
    }

    override fun onBindViewHolder(languageViewHolder: LanguageViewHolder, position: Int) {
        // The click callback is attached again on every bind because holders are recycled across
        // positions.
        languageViewHolder.update(languages[position], onClickListener)
    }

    override fun getItemCount() = languages.size

    class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun update(
            language: Language,
            clickListener: (language: String) -> Unit,
        ) {
            itemView.apply {
                // The when has no else branch, so every Language value needs a label here.
                findViewById<MaterialTextView>(R.id.tvLanguage).text = when (language) {
                    Language.FR -> context.getString(R.string.french)
                    Language.ES -> context.getString(R.string.spanish)
                    Language.EN -> context.getString(R.string.english)
                }

                //need to map EN to US , otherwise it won't load any flag
                val countryCode = if (language.name == "EN") "US" else language.name
                // getFlagOf returns a drawable resource id for the country code, for example "FR"
                // for FR and "US" for EN.
                val flag = World.getFlagOf(countryCode)
                findViewById<AppCompatImageView>(R.id.ivFlag).setImageResource(flag)
                findViewById<RelativeLayout>(R.id.root).setOnClickListener {
                    clickListener(language.name.lowercase())
                }
                // Both branches set a colour because a recycled row may still carry the previous
                // row's bar colour. For the ES row the bar becomes invisible.
                if (language == Language.ES) {
                    findViewById<View>(R.id.bar).setBackgroundColor(Color.TRANSPARENT)
                } else {
                    findViewById<View>(R.id.bar).setBackgroundColor(context.getColor(R.color.languageBar))
                }
            }
        }
    }

    fun update(list: List<Language>) {
        this.languages.clear()
        this.languages.addAll(list)
        // No diff is computed, so every row is rebound.
        notifyDataSetChanged()
    }
}
