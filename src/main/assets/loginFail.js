(function () {
    var error = document.querySelector('[role="alert"], .error');
    console.log('loginFail|' + (error ? error.innerText : ''));
})();
