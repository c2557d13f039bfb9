package com.ralravio.cap.dialog
