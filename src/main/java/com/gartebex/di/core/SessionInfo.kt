package com.gartebex.di.core

class SessionInfo
