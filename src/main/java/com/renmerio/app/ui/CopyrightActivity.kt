package com.renmerio.app.ui

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.renmerio.app.databinding.DialogCopyrightBinding

/**
 * Shows the copyright notice card; OK closes it.
 */
class CopyrightActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attached to the content frame so the card keeps its own size, margins and centring.
        val binding = DialogCopyrightBinding.inflate(layoutInflater, findViewById<ViewGroup>(android.R.id.content), true)
        binding.btnOkCopyright.setOnClickListener { finish() }
    }
}
