package com.gartebex.di.core

class AuthToken
