// Stand-in for Cloud Firestore: serves collections of flat string documents from a JSON resource.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.FileNotFoundException
import org.json.JSONObject

class FirebaseFirestore private constructor() {
    // Class-path resource mapping collection names to document lists; tests may point it elsewhere.
    var dataResource = "/firestore.json"

    fun collection(name: String) = CollectionReference(this, name)

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance() = instance
    }
}

class CollectionReference internal constructor(private val db: FirebaseFirestore, private val name: String) {
    /**
     * This returns an already finished Task, unlike Firestore, whose get() completes later after a
     * read. A missing resource gives a failed Task.
     */
    fun get(): Task<QuerySnapshot> = try {
        val path = db.dataResource
        val text = FirebaseFirestore::class.java.getResourceAsStream(path)
            ?.use { it.readBytes().toString(Charsets.UTF_8) } ?: throw FileNotFoundException(path)
        val root = JSONObject(text)
        val docs = ArrayList<DocumentSnapshot>()
        if (root.has(name)) {
            val list = root.getJSONArray(name)
            for (i in 0 until list.length()) {
                val obj = list.getJSONObject(i)
                docs.add(DocumentSnapshot(obj.keys().asSequence().associateWith { obj.getString(it) }))
            }
        }
        Tasks.forResult(QuerySnapshot(docs))
    } catch (e: Exception) {
        Tasks.forException(e)
    }
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>)

class DocumentSnapshot internal constructor(private val fields: Map<String, String>) {
    fun getString(field: String): String? = fields[field]
}
