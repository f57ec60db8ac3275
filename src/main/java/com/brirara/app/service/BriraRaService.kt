package com.brirara.app.service

import android.inputmethodservice.InputMethodService

class BriraRaService : InputMethodService()
